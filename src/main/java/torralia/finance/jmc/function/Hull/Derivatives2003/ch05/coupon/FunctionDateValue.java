package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.coupon;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

/**
 * Script function DATE: the date of a text, in the format given as second argument or else
 * dd/MM/yyyy. Cash flows and discounts are keyed by such dates.
 */
public class FunctionDateValue extends FunctionDate {

	@Override
	public Object evaluate() throws EvalException {
		return getDateValue(args.get(0), args.size() > 1 ? args.get(1).toString() : dateFormat);
	}

	@Override
	public String getUsage() {
		return "Date DATE(String date, String format);";
	}

	@Override
	public String getDescription() {
		return "Return the date of a text in the given format (default dd/MM/yyyy).";
	}

}
