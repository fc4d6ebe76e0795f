/*
 * Computes bond cash flows over an integer period range. It unpacks eleven positional arguments
 * and passes them to a bond calculator held by the instance. Every period from t0 to t1 gets the
 * same day count fraction. The compounding flag is an integer, and any positive value means
 * compound.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IBondCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation.BondCalculator;

import jkr.core.utils.converter.TypeConverter;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * BondCashFlow function for JMC
 * 
 *
 */
public class FunctionBondCashFlow extends Function {
	
	private IBondCalculator calc = new BondCalculator();

	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate()  throws EvalException {

		int t0 = ((Number) args.get(0)).intValue();
		int t1 = ((Number) args.get(1)).intValue();
		double principal = ((Number) args.get(2)).doubleValue();
		double cpn = ((Number) args.get(3)).doubleValue();
		int freq = ((Number) args.get(4)).intValue();
		double dt = ((Number) args.get(5)).doubleValue();
		int deferral = ((Number) args.get(6)).intValue();
		int isCompound = ((Number) args.get(7)).intValue();
		// Both schedule maps go through TypeConverter.toIntKeys and are then used as Integer-keyed
		// maps via a raw cast, so their value types are not checked here.
		Map<Integer, Double> amortSchedule = (Map) TypeConverter.toIntKeys((Map<Number, Object>) args.get(8));
		Map<Integer, Double> redemptionPremiums = (Map) TypeConverter.toIntKeys((Map<Number, Object>) args.get(9));
		Double redemptionPremium = ((Number) args.get(10)).doubleValue();
		
		/* same day count fraction for every period */
		Map<Integer, Double> dayCount = new LinkedHashMap<Integer, Double>();
		// The range is inclusive: t0=1, t1=4 and dt=0.5 give four entries, for periods 1 to 4,
		// each 0.5. If t1 is less than t0, the map stays empty.
		for (int t=t0; t<=t1; t++) {
			dayCount.put(t, dt);
		}
		
		
		/* Cash flows */
		return calc.cashFlows(t0,t1,
				principal, cpn, freq, dayCount, deferral, isCompound > 0, 
				amortSchedule, redemptionPremiums, redemptionPremium);
	}

	
	@Override
	public String getUsage() {
		return "Map<Integer, Map<CashType, Double>> BONDCASHFLOW(";
	}

	@Override
	public String getDescription() {
		return null;
	}

}
