/*
 * Reads a coupon, a maturity and a price plus a lower and an upper yield bound, and returns
 * CalculatorBondPrice.yield for them. Each function instance creates one calculator and reuses it.
 */
package torralia.finance.jmc.function.FSTP.irb.calculator;

import torralia.finance.FSTP.irb.calculator.price.CalculatorBondPrice;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionFstpYield extends Function {

	private CalculatorBondPrice calculatorBondPrice;

	public FunctionFstpYield() {
		calculatorBondPrice = new CalculatorBondPrice();
	}

	@Override
	public Object evaluate() throws EvalException {

		double c = ((Number) args.get(0)).doubleValue();
		double T = ((Number) args.get(1)).doubleValue();
		double P = ((Number) args.get(2)).doubleValue();
		// Nothing here checks that ymin is below ymax. Both values go straight to the calculator.
		double ymin = ((Number) args.get(3)).doubleValue();
		double ymax = ((Number) args.get(4)).doubleValue();

		return calculatorBondPrice.yield(c, T, P, ymin, ymax);
	}

	@Override
	public String getUsage() {
		return "Return the bond yield value";
	}

	@Override
	public String getDescription() {
		return "double FSTP_YIELD(Double cpn, double T, double price, double ymin, double ymax);";
	}

}
