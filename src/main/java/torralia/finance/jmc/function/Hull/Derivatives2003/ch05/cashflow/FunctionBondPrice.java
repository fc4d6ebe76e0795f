/*
 * Prices a bond from two dates, coupon, yield, redemption, payment frequency, a day count name and
 * a clean-price flag. The calculation is delegated to a bond calculator held by the instance.
 * Dates are converted through the inherited getDate, and the day count is looked up by name.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow;

import java.util.Date;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IBondCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation.BondCalculator;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

/**
 * BondPrice function for JMC
 * 
 *
 */
public class FunctionBondPrice extends FunctionDate {
	
	private IBondCalculator bondCalculator = new BondCalculator();

	@Override
	public Object evaluate()  throws EvalException {

		// The first date is passed in the calculator's issue-date position, while the usage text
		// calls it the settlement date.
		Date issueDate = getDate(args.get(0));
		Date maturityDate = getDate(args.get(1));
		Double cpn = ((Number) args.get(2)).doubleValue(); 
		Double yld = ((Number) args.get(3)).doubleValue(); 
		Double redemption = ((Number) args.get(4)).doubleValue(); 
		// Numeric arguments may be any Number. The frequency is truncated to int, so 2.0 gives 2
		// and 2.9 also gives 2.
		int nFreq = ((Number) args.get(5)).intValue();
		// The day count argument must be a String; any other type throws ClassCastException.
		DayCount dayCount = DayCount.getDayCount((String) args.get(6));
		// A Boolean is taken as it is; a number is clean only when its truncated value is exactly 1.
		// For example, 1.9 gives true, while 0 and 2 give false.
		boolean isClean = args.get(7) instanceof Boolean ? (Boolean) args.get(7) : ((Number) args.get(7)).intValue() == 1;
	
		return bondCalculator.price(
				issueDate, maturityDate, cpn, yld, redemption, nFreq, dayCount, isClean);
	}

	
	@Override
	public String getUsage() {
		return "Number BONDPRICE(Date settlementDate, Date maturityDate, Number coupon, Number yield, Number redemption, int frequency, String dayCount, Boolean isClean);";
	}

	@Override
	public String getDescription() {
		return "Return the price of the bond with given parameters (equivalent of Excel PRICE function).";
	}
}
