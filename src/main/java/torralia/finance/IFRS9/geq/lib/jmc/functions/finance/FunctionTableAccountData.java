/*
 * Builds a display table from financial statements: an account-name column, then one column per
 * date headed by the formatted date. Dates are gathered across all statements in first-seen order
 * without duplicates. Each statement's account tree is walked depth-first, parents before
 * children, so rows from later statements follow those of earlier ones. Cells hold formatted
 * values, left blank where a statement lacks that date or the account has no value at that
 * position.
 */
package torralia.finance.IFRS9.geq.lib.jmc.functions.finance;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;

import jkr.core.utils.data.FormatUtils;
import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.datalink.lib.data.component.table.AppTable;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionTableAccountData extends Function {


	@Override
	public Object evaluate() throws EvalException {
		// get input arguments
		IFinancialStatements data = (IFinancialStatements) this.args.get(0);
		String fileName = (String) this.args.get(1);
		
		List<Date> dates = getDates(data);
		
		List<String> accounts = new ArrayList<>();
		List<List<String>> values = new ArrayList<>();
		// One value list per collected date, index-aligned with dates, so value list i later
		// becomes the column headed by dates.get(i).
		for (int i=0; i<dates.size(); i++) {
			values.add(new ArrayList<>());
		}
		for (IFinancialStatement fs : data.getStatements().values()) {
			// The walk starts at the root's children, so the root account itself never becomes a
			// row.
			addAccounts(fs, fs.getRoot().getChildList(), dates, accounts, values);
		}

		ITableElement table = new AppTable<>(fileName);
		table.addColumn("accounts",accounts);
		int i=0;
		for (List<String> yValues : values) {
			Date date = dates.get(i);
			table.addColumn(FormatUtils.format(date), yValues);
			++i;
		}
		
		return table;
	}

	@Override
	public String getUsage() {
		return "ITableElement TABLEACCOUNTDATA(Map<AccountType, Map<AccountName, Map<Date, Double>>> data);";
	}

	@Override
	public String getDescription() {
		return "Return the table element for display purposes with the account data.";
	}
	
	private Map<Date, Double> getTotalValues(Map<AccountName, Map<Date, Double>> accountValues) {
		Map<Date, Double> totalValues = new LinkedHashMap<>();
		for (Map<Date,Double> values : accountValues.values()) {
			for (Date date : values.keySet()) {
				if (!totalValues.containsKey(date)) {
					totalValues.put(date, 0.0);
				}
				double W = totalValues.get(date);
				double v = values.get(date);
				totalValues.put(date, W + v);
			}
		}
		return totalValues;
	}
	
	/**
	 * The iteration order of the statements map and of each statement's dates decides the column
	 * order.
	 */
	private List<Date> getDates(IFinancialStatements data) {
		List<Date> dates = new ArrayList<>();
		for (IFinancialStatement fs : data.getStatements().values())
			for (Date date : fs.getDates())
				if (!dates.contains(date)) dates.add(date);
		return dates;
	}

	/**
	 * One row per account (parents before their children): its name, and its value on each date
	 * ("" where the statement has none).
	 */
	private void addAccounts(IFinancialStatement fs, List<IAccount> list, List<Date> dates, List<String> accounts,
			List<List<String>> values) {
		for (IAccount account : list) {
			accounts.add(account.getName());
			for (int i = 0; i < dates.size(); i++) {
				// The shared date's position in this statement's own date list is used as the
				// index into the account's values. Example: dates [d1, d2], statement dates [d2]
				// and account values [5.0] give cells "" and formatted 5.0.
				int j = fs.getDates().indexOf(dates.get(i));
				values.get(i).add(j >= 0 && j < account.getValues().size() ? FormatUtils.format(account.getValues().get(j)) : "");
			}
			// Children are appended right after their parent, which keeps each subtree contiguous
			// in every column.
			addAccounts(fs, account.getChildList(), dates, accounts, values);
		}
	}

}
