/*
 * Holds one financial statement: its type, reporting dates, an account tree under a fixed root,
 * standard accounts looked up by AccountName and metrics looked up by name. Both maps keep
 * insertion order, and adding a second entry under the same key replaces the first.
 */
package torralia.finance.IFRS9.geq.lib.account.statement;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.metrics.IMetric;
import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.lib.account.Account;

public class FinancialStatement implements IFinancialStatement {

	protected FinancialStatementType type;
	protected List<Date> dates = new ArrayList<>();
	protected IAccount root;
	protected Map<AccountName, IAccount> accountsStandard;

	protected Map<String, IMetric> metrics = new LinkedHashMap<>();
	
	public FinancialStatement() {
		this.accountsStandard = new LinkedHashMap<>();
		// The root is an Account at level -1 with no name, created once per statement; no setter
		// replaces it.
		this.root = new Account(-1);
	}
	
	public FinancialStatement(FinancialStatementType type) {
		this();
		this.type = type;
	}
	
	@Override
	public void setDates(List<Date> dates) {
		// Keeps the caller's list itself, not a copy.
		this.dates = dates;
	}

	@Override
	public void addMetric(IMetric metric) {
		metrics.put(metric.getName(), metric);
	}

	@Override
	public void addAccountStandard(IAccount account) {
		accountsStandard.put(account.getAccountName(), account);
	}
	
	@Override
	public FinancialStatementType getType() {
		return type;
	}

	@Override
	public List<Date> getDates() {
		return dates;
	}
	
	@Override
	public IAccount getRoot() {
		return root;
	}
	
	@Override
	public Map<AccountName, IAccount> getAccountsStandard() {
		return accountsStandard;
	}
	
	@Override
	public Map<String, IMetric> getMetrics() {
		return metrics;
	}

	
}
