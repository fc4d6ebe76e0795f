/*
 * Looks up the recorded balance of a saving account on one date. It reads the account's cash flow
 * table, which is keyed first by date and then by cash type.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.account;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IAccountSaving;

import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

/**
 * Returns the saving account balance at a given date
 *
 */
public class FunctionAccountBalance extends FunctionDate {
	
	
	/**
	 * The argument list is rebuilt from the node before delegating, so evaluate() works on this
	 * call's arguments.
	 */
	@Override
	public Object evaluate(INode node)  throws EvalException {
		this.args = getArgumentList(node);
		return this.evaluate();
	}

	@Override
	public Object evaluate()  throws EvalException {
		IAccountSaving accountSaving = (IAccountSaving) args.get(0);
		Date date = getDate(args.get(1));

		Map<Date, Map<CashType, Double>> cashFlows = accountSaving.getAccountCashFlows();
		// A date with no cash flow entry yields 0.0 instead of failing. The lookup uses Date
		// equality, so a date that differs only in time of day is not found. If the entry exists
		// but has no BALANCE value, the doubleValue call throws NullPointerException.
		return cashFlows.containsKey(date) ? 
				cashFlows.get(date).get(CashType.BALANCE).doubleValue() : 0.0;
		
	}

	@Override
	public String getUsage() {
		return "Number ACCOUNTBALANCE(IAccountSaving account, Date date);";
	}

	@Override
	public String getDescription() {
		return "Returns the balance in the account at a given date";
	}

}
