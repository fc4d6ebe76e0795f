/*
 * Exposes CMO modelling as spreadsheet functions. A caller first builds a CMO with model from a
 * coupon rate and a table of tranche rows, then passes it to calc, which values it either once at
 * lognormal mean rates or by Monte-Carlo sampling. The resulting calculator feeds validate, F, get
 * and _get, and get also accepts the bare CMO for tranche rankings. Each call creates its own
 * factory, output or validator objects, so no state is kept between calls.
 */
package torralia.finance.lib.server.functions.FSTP.cmo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.Tranche;
import torralia.finance.FSTP.cmo.calculator.CalculatorCMO;
import torralia.finance.FSTP.cmo.calculator.OutputCMO;
import torralia.finance.FSTP.cmo.calculator.ValidatorCMO;
import torralia.finance.FSTP.cmo.factory.FactoryCMO;
import torralia.finance.FSTP.cmo.log.LogCMO;
import torralia.finance.lib.server.functions.FSTP.FSTPFunctions;

import jkr.core.utils.converter.ArrayConverter;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.parser.lib.server.exception.ServerException;

public class CMOFunctions extends FSTPFunctions {

// keys used to retrieve fields from the output
public static String KEY_RANKING = "ranking";
public static String KEY_FIELD = "field";
public static String KEY_PERIOD = "period";
public static String KEY_SUMMARY = "summary";
public static String KEY_TRANCHES = "tranches";
public static String KEY_TRANCHE_NAME = "tranche-name";

@XLFunction(category = "AC.finance.cmo",
	help = "create a cmo object",
	argHelp = {
		"String name - name of the CMO object",
		"Object cpnRate - coupon rate (i) a number if fixed or (ii) array[] if floating",
		"Number periodCount - number of periods (until maturity)",
		})
public static CMO model(String name, Object cpnRate, Number periodCount, Object[][] inputs) {
	FactoryCMO factory = new FactoryCMO();

	// get a list of tranche parameter maps
	List<Map<String, Object>> params = new ArrayList<>();
	// Each row of inputs becomes one tranche parameter map, in row order.
	for (Object[] input : inputs) {
		addParam(params, input);
	}

	// get coupon rates (fixed or floating)
	int n = periodCount.intValue();
	Double[] cpnRates = new Double[n];
	// A single number is copied into all n periods, e.g. 0.05 with periodCount 4 gives {0.05,
	// 0.05, 0.05, 0.05}; anything else must be a List, and its length, not periodCount, sets the
	// array size.
	if (cpnRate instanceof Number) {
		Double cpn = ((Number)cpnRate).doubleValue();
		for (int i = 0; i < n; i++) cpnRates[i] = cpn;
	} else { // parse array
		cpnRates = ArrayConverter.toDbl(ArrayConverter.listToArray((List) cpnRate));
	}

	// build CMO model
	return factory.buildCMO(name, cpnRates, n, params);
}

@XLFunction(category = "AC.finance.cmo",
	help = "create a CMO calculator object",
	argHelp = {
		"CMO cmo - analyzed CMO object",
		"List<Double> discounts - list of discount factors",
		"Double lnLossRateMean - mean of LN(loss rate)",
		"Double lnLossRateStdev - stdev of LN(loss rate)",
		"Double lnAmortRateMea - mean of LN(amortization rate)",
		"Double lmAmortRateStdev - stdev of LN(amortization rate)",
		"int sampleCount - sample size if pricing is performed using Monte-Carlo simulations",
	})
public static CalculatorCMO calc(CMO cmo,
	List<Double> discounts,
	Double lnLossRateMean, Double lnLossRateStdev, // LN loss rate
	Double lnAmortRateMean, Double lnAmortRateStdev, // LN amort rate
	int sampleCount) {
	CalculatorCMO calc = new CalculatorCMO(cmo);
	Double[] _discounts = ArrayConverter.toDbl(ArrayConverter.listToArray(discounts));

	// A sampleCount of 0 selects one deterministic run; any other value, negative included, goes
	// to simulation.
	if (sampleCount == 0) { // valuation using base values
		// Turns the log-rate parameters into the lognormal mean exp(mu + sigma^2/2), capped at 1;
		// e.g. mu = -3, sigma = 0 gives exp(-3), about 0.0498, while mu = 0.5 gives exp(0.5),
		// about 1.65, which is capped to 1.
		Double lossRateMean = Math.min(1, Math.exp(lnLossRateMean + lnLossRateStdev * lnLossRateStdev / 2));
		Double amortRateMean = Math.min(1, Math.exp(lnAmortRateMean + lnAmortRateStdev * lnAmortRateStdev / 2));
		calc.runBalanceCalculations(lossRateMean, amortRateMean);
		calc.runNPVCalculations(_discounts);
	} else { // valuation using monte-carlo methods
		// The simulation branch takes the raw log parameters instead of the derived means.
		calc.runSimulations(_discounts,
			lnLossRateMean, lnLossRateStdev,
			lnAmortRateMean, lnAmortRateStdev, sampleCount);
	}
	return calc;
}

@XLFunction(category = "AC.finance: CMO",
	help = "validate the estimated CMO object (CMO structure and CMO cash flows)",
	argHelp = "CalculatorCMO calc - CMO calculator object")
public static List<String> validate(CalculatorCMO calc) {
	OutputCMO output = new OutputCMO();
	ValidatorCMO validator = new ValidatorCMO();
	// Only the CMO structure held by the calculator is checked; the log entries are turned into
	// strings for the caller.
	List<LogCMO> logs = validator.validate(calc.getCMO());
	return output.toString(logs);
}

@XLFunction(category = "AC.finance.cmo",
	help = "the function presents the CMO valuation algorithm as a function: ",
	argHelp = {
		"CalculatorCMO calc - CMO calculator object",
		"Map<String, String> params - function parameters",
	})
public static IFunctionX<Double, Double> F(CalculatorCMO calc, Map<String, String> params) {
	FactoryCMO factory = new FactoryCMO();
	return factory.functionCMO(calc, params);
}

@XLFunction(category = "AC.finance.cmo",
	help = "get the field from CMO or CMO calculator object using a given key",
	argHelp = {
		"Object out - (i) CMO object or (ii) CMO calculator object",
		"Map<String, Object> keyMap - key parameters used to retrieve the field"
		})
public static Object get(Object out, Map<String, Object> keyMap)
 throws ServerException {
	OutputCMO output = new OutputCMO();

	// get key parameters
	String ranking = keyMap.containsKey(KEY_RANKING) ? (String) keyMap.get(KEY_RANKING) : "";
	String field = keyMap.containsKey(KEY_FIELD) ? (String) keyMap.get(KEY_FIELD) : "";
	// The caller's period is 1-based and becomes a 0-based index; without a period key, index 0 is
	// used.
	int period = keyMap.containsKey(KEY_PERIOD) ? ((Number)keyMap.get(KEY_PERIOD)).intValue()-1 : 0;
		
	// For a CMO the index is then clamped into [0, periodCount-1], e.g. period 12 on a 10-period
	// CMO becomes 11, then 9.
	if (out instanceof CMO) {
		CMO cmo = (CMO) out;
		// validate period
		period = Math.max(0, Math.min(period, cmo.getPeriodCount() - 1));

		// The boolean passed to getRanking and toString picks loss ranking (true) or amortization
		// ranking (false); any other ranking value, including a missing one, gives null.
		if (ranking.equals("ranking-loss")) {
			// get tranches, sortedByLoss
			List<List<Tranche>> tranches = output.getRanking(cmo, true);
			return output.toString(tranches, field, period, true);
		} else if (ranking.equals("ranking-amortization")) {
			List<List<Tranche>> tranches = output.getRanking(cmo, false);
			return output.toString(tranches, field, period, false);
		} 
		return null;
	} else if (out instanceof CalculatorCMO) {
		CalculatorCMO calc = (CalculatorCMO) out;

		// Calculator outputs are chosen by field: "tranche-balances" reads one tranche by name,
		// while "summary" reads values for a list of tranche names.
		if (field.equals("tranche-balances")) {
			String trancheName = (String) keyMap.get(KEY_TRANCHE_NAME);
			return output.getBalances(calc.getCMO(), trancheName);
		} else if (field.equals(KEY_SUMMARY)) {
			List<String> names = (List<String>) keyMap.get(KEY_TRANCHES);
			// The LinkedHashSet drops repeated names and keeps first-seen order.
			return output.getValues(calc, new LinkedHashSet<String>(names));
		} 
		return null;
	}
	return null;
}

@XLFunction(category = "AC.finance.cmo",
	help = "retrun CMO or CMO calculator object field as array",
	argHelp = {
		"Object out - (i) CMO object or (ii) CMO calculator object",
		"ap<String, Object> keyMap - key parameters used to retrieve the field",
		"int isTransposed - if 1, then transpose the returned array[][]"})
public static Object _get(Object out, Map<String, Object> keyMap, int isTransposed)
 throws ServerException {
	// Fetches the field with get, then hands it to the inherited _get together with the
	// isTransposed flag.
	Object v = get(out, keyMap);
	return _get(v, isTransposed);
}

private static void addParam(List<Map<String, Object>> params, Object[] input) {
	Map<String, Object> param = new LinkedHashMap<>();
	for (int i = 0; i < input.length; i++) {
		Object value = input[i];
		// get appropriate key
		String key = "";
		// Column position fixes the key: columns 0 to 7 map to the tranche name, the principal,
		// then parent, rank and weight, first for loss and then for amortization.
		switch (i) {
			case 0: key = "name-tranche"; break;
			case 1: key = "amount-principal"; break;
			case 2: key = "parent-loss"; break;
			case 3: key = "rank-loss"; break;
			case 4: key = "weight-loss"; break;
			case 5: key = "parent-amortization"; break;
			case 6: key = "rank-amortization"; break;
			case 7: key = "weight-amortization"; break;
		}
		// Columns past index 7, null cells and empty-string cells are left out, so a sparse row
		// gives a smaller map.
		if (!key.equals("") && value != null && !value.equals("")) {
			param.put(key, value);
		}
	}
	// A row with no usable cells still adds an empty map, keeping one map per input row.
	params.add(param);
}

}
