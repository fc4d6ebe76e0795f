/*
 * Turns a savings account's per-date cash records into a titled string table. For each date key of
 * the account's cash map it reads the deposit, withdrawal, interest paid and balance, looks up the
 * net cash flow for that date in a second map, and formats every value as text. Each value goes
 * into one of several parallel column lists, which then become the columns of a new table.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.output;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IAccountSaving;

import jkr.core.utils.data.FormatUtils;
import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.datalink.lib.data.component.table.AppTable;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionAccountSavingData extends Function {

	@Override
	public Object evaluate() throws EvalException {
		IAccountSaving accountSaving = (IAccountSaving)args.get(0);
		
		Map<Date, Map<CashType, Double>> accountCashFlows = accountSaving.getAccountCashFlows();
		
		Map<Date, Double> cashFlow = accountSaving.getCashFlow();
		
		List<String> dates = new ArrayList<String>();
		List<String> deposit = new ArrayList<String>();
		List<String> withdrawal = new ArrayList<String>();
		List<String> interest = new ArrayList<String>();
		List<String> balance = new ArrayList<String>();
		List<String> balanceChange = new ArrayList<String>();
		
		// One default-locale NumberFormat formats every cell, so 1234.5 shows as 1,234.5 under an
		// English locale, and the output changes with the JVM locale.
		NumberFormat nf = NumberFormat.getInstance();
		// Rows follow the iteration order of the account map's key set; all six lists gain one
		// entry per date, which keeps the columns aligned.
		for(Date date : accountCashFlows.keySet()){
			dates.add(FormatUtils.format(date));
			Map<CashType, Double> cash = accountCashFlows.get(date);
			deposit.add(nf.format(cash.get(CashType.DEPOSIT)));
			withdrawal.add(nf.format(cash.get(CashType.WITHDRAWAL)));
			interest.add(nf.format(cash.get(CashType.INTEREST_PAID)));
			balance.add(nf.format(cash.get(CashType.BALANCE)));
			// A date missing from the net cash flow map shows 0 rather than being skipped, so this
			// column stays as long as the others.
			balanceChange.add(nf.format((cashFlow.containsKey(date))?cashFlow.get(date):0d));
		}
		
		String id = accountSaving.getId();
		// When the account has no id, the title uses its hash code instead.
		ITableElement<String> table = new AppTable<String>(
				"saving account: " + ((id==null)?accountSaving.hashCode():id) );
		table.addColumn("dates", dates);
		table.addColumn(CashType.DEPOSIT.getLabel(), deposit);
		table.addColumn(CashType.WITHDRAWAL.getLabel(), withdrawal);
		table.addColumn(CashType.INTEREST_PAID.getLabel(), interest);
		table.addColumn(CashType.BALANCE.getLabel(), balance);
		table.addColumn(CashType.BALANCE_CHANGE.getLabel(), balanceChange);
		
		return table;
		
	}
	
	@Override
	public String getUsage() {
		return "ITableElement ACCOUNTSAVINGDATA(IAccountSaving accountSaving)";
	}

	@Override
	public String getDescription() {
		return "return saving account data as a table with columns (date, deposits, withdrawals, interest paid, balances outstanding, change in balances)";
	}


}
