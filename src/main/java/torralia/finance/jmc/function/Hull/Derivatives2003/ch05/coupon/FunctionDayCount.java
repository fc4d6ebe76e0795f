/*
 * Formula function that returns the day count factor between two dates under a named day count
 * convention, handing the arithmetic to DateCalculator.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.coupon;

import java.util.Date;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.lib.utils.DateCalculator;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

public class FunctionDayCount extends FunctionDate {

	@Override
	public Object evaluate() throws EvalException {
		// getDate, inherited from FunctionDate, turns each of the first two arguments into a Date;
		// the third argument must already be a String naming the convention.
		Date prev = getDate(args.get(0));
		Date date = getDate(args.get(1));
		String sDayCount = (String)args.get(2);
		
		DayCount dayCount = DayCount.getDayCount(sDayCount);
		return DateCalculator.getDayCountFactor(prev, date, dayCount);
	}
	
 
	@Override
	public String getUsage() {
		return "double DYCOUNT(Date prev, Date date, String dayCount);";
	}

	@Override
	public String getDescription() {
		return "return the day count between the two dates.";
	}

}
