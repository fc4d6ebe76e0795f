/*
 * Formula function that builds a CMO with FactoryCMO from four arguments: a name, one coupon rate,
 * a period count and a list of tranche maps. Before the factory call, the single coupon is spread
 * into a per-period array of coupon rates.
 */
package torralia.finance.jmc.function.FSTP.cmo;

import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.cmo.factory.FactoryCMO;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Construct a CMO object
 * 
 *
 */
public class FunctionFstpCMO extends Function {

	private FactoryCMO factory;

	public FunctionFstpCMO() {
		factory = new FactoryCMO();
	}

	@Override
	public Object evaluate() throws EvalException {
		String name = args.get(0).toString();
		Double cpn = ((Number) args.get(1)).doubleValue();
		int nT = ((Number) args.get(2)).intValue();
		List<Map<String, Object>> tranches = (List<Map<String, Object>>) args
				.get(3);
		// The scalar coupon is copied into every period. For example, cpn 0.05 with nT 3 gives
		// {0.05, 0.05, 0.05}. An nT of zero gives an empty array, and a negative nT makes the
		// allocation throw NegativeArraySizeException.
		Double[] cpnRates = new Double[nT];
		for (int t = 0; t < nT; t++) {
			cpnRates[t] = cpn;

		}
		return factory.buildCMO(name, cpnRates, nT, tranches);
	}

	@Override
	public String getUsage() {
		return "FSTP_CMO(String name, Number cpn, Number periods, List<Map<String, Object>> tranches)";
	}

	@Override
	public String getDescription() {
		return "An instance of CMO object";
	}

}
