/*
 * Creates a bond from a map of hyphen-named parameters and builds its cash flow before returning
 * it. Identity, dates, principal, accrued interest, compounding and frequency are set on the bond.
 * Coupon type, fixed rate, spread and day count are set on the interest calculator attached to it.
 * Values are converted through inherited helpers, and buildCashFlow runs after every entry has
 * been applied.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.Currency;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.Frequency;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.CouponType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.IInterestCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.instruments.Bond;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.interest.InterestCalculator;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

/**
 * BOND function for JMC
 * 
 *
 */
public class FunctionBond extends FunctionDate {
	
	@Override
	@SuppressWarnings("unchecked")
	public Object evaluate()  throws EvalException {

		IBond bond = new Bond();
		IInterestCalculator interestCalculator = new InterestCalculator();
		bond.setInterestCalculator(interestCalculator);
		
		Map<String, Object> params = (Map<String, Object>) args.get(0);
		// Entries are applied in map iteration order. Keys must match exactly, so a key such as
		// "issueDate" without the hyphen is ignored, as is any unknown key.
		for (String key : params.keySet()) {
			// Null values are not skipped here. A null under id or another text key throws
			// NullPointerException at toString.
			Object value = params.get(key);
			
			if (key.equals("id")) {
				bond.setId(value.toString());
				continue;
			}
			if (key.equals("lender-id")) {
				bond.setLenderId(value.toString());
				continue;
			}
			if (key.equals("lender-name")) {
				bond.setLenderName(value.toString());
				continue;
			}
			if (key.equals("borrower-id")) {
				bond.setBorrowerId(value.toString());
				continue;
			}
			if (key.equals("borrower-name")) {
				bond.setBorrowerName(value.toString());
				continue;
			}
			if (key.equals("currency")) {
				bond.setCurrency(Currency.getCurrency(value.toString()));
				continue;
			}
			if (key.equals("issue-date")) {
				// Both issue-date and maturity-date are converted by getDateValue, using the
				// inherited dateFormat.
				Date issueDate = getDateValue(value, dateFormat);
				bond.setIssueDate(issueDate);
				continue;
			}
			if (key.equals("maturity-date")) {
				Date maturityDate = getDateValue(value, dateFormat);
				bond.setMaturityDate(maturityDate);
				continue;
			}
			
			/* bond parameters */
			
			if (key.equals("is-compound")) {
				// The compounding flag is converted by getBooleanValue, so the value need not be a
				// Boolean object.
				boolean isCompound = getBooleanValue(value);
				bond.setInterestCompound(isCompound);
				continue;
			}			

			if (key.equals("principal")) {
				double P = getDoubleValue(value);
				bond.setPrincipal(P);
				continue;
			}			
			if (key.equals("accrued-interest")) {
				double I = getDoubleValue(value);
				bond.setAccruedInterest(I);
				continue;
			}			
			if (key.equals("coupon-type")) {
				// Both coupon-type and day-count values are cast straight to String, so a non-text
				// value throws ClassCastException. The numeric keys, by contrast, go through
				// getDoubleValue.
				CouponType type = CouponType.getInterestType((String) value);
				interestCalculator.setCouponType(type);
				continue;
			}
			if (key.equals("fixed-rate")) {
				double r = getDoubleValue(value);
				interestCalculator.setFixedRate(r);
				continue;
			}
			if (key.equals("spread")) {
				double r = getDoubleValue(value);
				interestCalculator.setSpread(r);
				continue;
			}
			if (key.equals("day-count")) {
				DayCount dc = DayCount.getDayCount((String) value);
				interestCalculator.setDayCount(dc);
				continue;
			}
			if (key.equals("frequency")) {
				// The frequency is read as a double and truncated toward zero, so 2.0 gives 2 and
				// 2.7 also gives 2.
				int iFreq = getDoubleValue(value).intValue();
				Frequency freq = Frequency.getFrequency(iFreq);
				bond.setFrequency(freq);
				continue;
			}
			
		}
		/* add cashflow */
		bond.buildCashFlow();
		return bond;
		
	}
	
	@Override
	public String getUsage() {
		return "IBond bond = BOND(Map<String, Object> params)";
	}

	@Override
	public String getDescription() {
		return "Returns the new bond with given parameters.";
	}

}
