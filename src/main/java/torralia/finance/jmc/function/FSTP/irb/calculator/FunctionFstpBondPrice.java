/*
 * Formula function that reads a coupon, a maturity and a yield as numbers and returns
 * CalculatorBondPrice.bondPrice for them. Each function instance creates one calculator and reuses
 * it across evaluations.
 */
package torralia.finance.jmc.function.FSTP.irb.calculator;

import torralia.finance.FSTP.irb.calculator.price.CalculatorBondPrice;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Get the price of the simple bond
 *
 */
public class FunctionFstpBondPrice extends Function {

	private CalculatorBondPrice calculatorBondPrice;

	public FunctionFstpBondPrice() {
		calculatorBondPrice = new CalculatorBondPrice();
	}

	@Override
	public Object evaluate() throws EvalException {

		// Any Number subclass is accepted. A non-numeric argument fails the cast with
		// ClassCastException.
		double c = ((Number) args.get(0)).doubleValue();
		double T = ((Number) args.get(1)).doubleValue();
		double y = ((Number) args.get(2)).doubleValue();

		return calculatorBondPrice.bondPrice(c, T, y);
	}

	@Override
	public String getUsage() {
		return "Return the bond price";
	}

	@Override
	public String getDescription() {
		return "Double FSTP_BONDPRICE(double c, double T, double y);";
	}

}
