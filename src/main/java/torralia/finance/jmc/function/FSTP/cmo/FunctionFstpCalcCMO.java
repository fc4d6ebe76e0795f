/*
 * Formula function that takes a CMO, a discount rate, loss and amortisation means and
 * volatilities, and a replication count. It wraps the CMO in a CalculatorCMO, runs it and returns
 * the calculator. A count of zero runs one balance pass and then NPV on the discount factors. Any
 * other count runs simulations that also use the volatilities. The discount factors are built
 * locally, one for each CMO period.
 */
package torralia.finance.jmc.function.FSTP.cmo;

import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.calculator.CalculatorCMO;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Returns an instance of calculator and run it
 * 
 *
 */
public class FunctionFstpCalcCMO extends Function {

	@Override
	public Object evaluate() throws EvalException {

		CMO cmo = (CMO) this.args.get(0);
		Double discRate = ((Number) this.args.get(1)).doubleValue();
		Double lossRateMean = ((Number) this.args.get(2)).doubleValue();
		Double lossRateVolat = ((Number) this.args.get(3)).doubleValue();
		Double amortRateMean = ((Number) this.args.get(4)).doubleValue();
		Double amortRateVolat = ((Number) this.args.get(5)).doubleValue();
		int R = ((Number) this.args.get(6)).intValue();
		Double[] d = setDiscountFactors(cmo, discRate);
		CalculatorCMO calc = new CalculatorCMO(cmo);

		// When R is zero, both volatility arguments are read but play no part in the result.
		if (R == 0) {
			calc.runBalanceCalculations(lossRateMean, amortRateMean);
			calc.runNPVCalculations(d);

		} else {
			calc.runSimulations(d, lossRateMean, lossRateVolat, amortRateMean,
					amortRateVolat, R);

		}
		return calc;
	}

	@Override
	public String getUsage() {
		return "FSTP_CALCCMO(CMO cmo, Number lossRateMean, Number amortRateMean)";
	}

	@Override
	public String getDescription() {
		return "Create an instance of calculator and run it.";
	}

	/**
	 * Builds compounded factors df[t] = 1/(1+r)^(t+1), each one derived from the previous factor.
	 * For example, r 0.1 gives 0.9091, 0.8264, 0.7513. A CMO with zero periods gives an empty
	 * array.
	 */
	private Double[] setDiscountFactors(CMO cmo, Double discountRate) {
		int nT = cmo.getPeriodCount();
		Double[] df = new Double[nT];
		for (int t = 0; t < nT; t++) {
			if(t==0){
				df[t] = 1.0 / (1.0 + discountRate);
			}
			else {
				df[t] = (df[t-1] / (1.0 + discountRate));
			}
			
		}
		return df;
	}
}
