/*
 * Creates a saving account from a map of named terms and builds its cash flow before returning it.
 * Each entry is routed by key either to the account or to the interest calculator attached to it.
 * Coupon type, fixed rate, spread and day count are set only on that calculator. Entries are
 * applied in the map's iteration order, and buildCashFlow runs after the loop.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.account;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.Currency;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.Frequency;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IAccountSaving;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.CouponType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.IInterestCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.instruments.AccountSaving;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.interest.InterestCalculator;

import jkr.core.utils.data.DateUtils;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

/**
 * Account saving
 *
 */
public class FunctionAccountSaving extends FunctionDate {

	@Override
	public Object evaluate(INode node)  throws EvalException {
		// The arguments are taken from the node on each call, so evaluate() works on this call's
		// values.
		this.args = getArgumentList(node);
		return this.evaluate();
	}
	
	
	@Override
	@SuppressWarnings("unchecked")
	public Object evaluate()  throws EvalException {

		/* new saving account */
		IAccountSaving accountSaving = new AccountSaving();
		/* interest calculator used by the account */
		IInterestCalculator interestCalculator = new InterestCalculator();
		// The calculator is attached first, and the rate-related terms below are set on this local
		// reference rather than through the account.
		accountSaving.setInterestCalculator(interestCalculator);
		
		Map<String, Object> terms = (Map<String, Object>) args.get(0);
		for (String key : terms.keySet()) {
			// Null values are skipped, so an absent term leaves the account or calculator
			// unchanged.
			if (terms.get(key) == null) {
				continue;
			}
			
			// Every value is turned into trimmed text, so numbers and dates may arrive either as
			// strings or as other objects.
			String value = terms.get(key).toString().trim();	
			
			// Keys are matched exactly and case-sensitively. A key that matches none of the tests
			// below is ignored.
			if (key.equals("id")) {
				accountSaving.setId(value);
				continue;
			}
			if (key.equals("lenderId")) {
				accountSaving.setLenderId(value);
				continue;
			}
			if (key.equals("lenderName")) {
				accountSaving.setLenderName(value);
				continue;
			}
			if (key.equals("borrowerId")) {
				accountSaving.setBorrowerId(value);
				continue;
			}
			if (key.equals("borrowerName")) {
				accountSaving.setBorrowerName(value);
				continue;
			}
			if (key.equals("currency")) {
				accountSaving.setCurrency(Currency.getCurrency(value));
				continue;
			}
			if (key.equals("effectiveDate")) {
				// Dates are parsed from text with the inherited dateFormat. effectiveDate is
				// stored as the account's issue date.
				Date effectiveDate = DateUtils.convertDateCsvToJava(value, dateFormat);
				accountSaving.setIssueDate(effectiveDate);
				continue;
			}
			if (key.equals("maturityDate")) {
				Date maturityDate = DateUtils.convertDateCsvToJava(value, dateFormat);
				accountSaving.setMaturityDate(maturityDate);
				continue;
			}
			
			/* account saving specific parameters */
			
			if (key.equals("depositInitial")) {
				// Commas are stripped before parsing, so "1,250.5" becomes 1250.5. Any other
				// non-numeric text throws NumberFormatException.
				double depositInitial = Double.parseDouble(value.replaceAll(",", ""));
				accountSaving.setDepositInitial(depositInitial);
				continue;
			}			

			if (key.equals("depositPeriodic")) {
				double depositPeriodic = Double.parseDouble(value.replaceAll(",", ""));
				accountSaving.setDepositPeriodic(depositPeriodic);
				continue;
			}						

			if (key.equals("interestType")) {
				CouponType type = CouponType.getInterestType(value);
				interestCalculator.setCouponType(type);
				continue;
			}
			if (key.equals("fixedRate")) {
				double r = Double.parseDouble(value.replaceAll(",", ""));
				interestCalculator.setFixedRate(r);
				continue;
			}
			if (key.equals("spread")) {
				double r = Double.parseDouble(value.replaceAll(",", ""));
				interestCalculator.setSpread(r);
				continue;
			}
			if (key.equals("dayCount")) {
				DayCount dc = DayCount.getDayCount(value);
				interestCalculator.setDayCount(dc);
				continue;
			}
			if (key.equals("paymentFrequency")) {
				// The frequency is parsed as a double and truncated, so "12" and "12.0" both give
				// 12, and "4.9" gives 4.
				int iFreq = (int) Double.parseDouble(value);
				Frequency freq = Frequency.getFrequency(iFreq);
				accountSaving.setFrequency(freq);
				continue;
			}
			if (key.equals("withdrawals")) {
				// Withdrawals come from the raw map value rather than the trimmed text, and they
				// must already be a date-to-amount map.
				Map<Date, Double> withdrawals = (Map<Date, Double>) terms.get(key);
				accountSaving.setWithdrawals(withdrawals);
				continue;
			}
			
		}
		/* add cashflow */
		accountSaving.buildCashFlow();
		return accountSaving;
	}

	@Override
	public String getUsage() {
		return "IAccountSaving ACCOUNTSAVING(Map terms);";
	}

	@Override
	public String getDescription() {
		return "Return new saving account with given terms.";
	}
}
