/*
 * Solves for a bond's yield from two dates, coupon, price, redemption, frequency, a day count name
 * and a clean flag. It also passes a search interval, ymin to ymax, and a tolerance, yeps, to the
 * bond calculator. All eleven arguments are read strictly by position.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow;

import java.util.Date;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IBondCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation.BondCalculator;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

/**
 * BondYield function for JMC
 * 
 *
 */
public class FunctionBondYield extends FunctionDate {
	
	private IBondCalculator bondCalculator = new BondCalculator();

	@Override
	public Object evaluate()  throws EvalException {

		Date effectiveDate = getDate(args.get(0));
		Date maturityDate = getDate(args.get(1));
		Double cpn = ((Number) args.get(2)).doubleValue(); 
		Double price = ((Number) args.get(3)).doubleValue(); 
		Double redemption = ((Number) args.get(4)).doubleValue(); 
		int nFreq = ((Number) args.get(5)).intValue();
		DayCount dayCount = DayCount.getDayCount((String) args.get(6));
		// The clean flag must be a Number here; a Boolean throws ClassCastException. Truncation
		// applies, so 1.5 counts as clean and 2 does not.
		boolean isClean = ((Number) args.get(7)).intValue() == 1;
		// The values ymin, ymax and yeps are handed to the calculator unchanged. This method does
		// not check that ymin is below ymax or that yeps is positive.
		Double ymin = ((Number) args.get(8)).doubleValue(); 
		Double ymax = ((Number) args.get(9)).doubleValue(); 
		Double yeps = ((Number) args.get(10)).doubleValue(); 
	
		return bondCalculator.yield(
				effectiveDate, maturityDate, cpn, price, redemption, nFreq, dayCount, isClean, ymin, ymax, yeps);
	}

	
	@Override
	public String getUsage() {
		return "Number BONDYIELD(Date settlementDate, Date maturityDate, Number price, Number Pr, Number coupon, int frequency, String dayCount, Number accruedInterest);";
	}

	@Override
	public String getDescription() {
		return "Return the yield of the bond with given parameters (equivalent of Excel YIELD function).";
	}
}
