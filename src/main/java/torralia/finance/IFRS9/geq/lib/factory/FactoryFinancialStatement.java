/*
 * Turns labelled rows of numbers into financial statements, and regroups or copies them. A
 * recursive builder reads one name at a time and keeps pending child lists keyed by signed level.
 * Positive levels attach a row under the latest row one level up, negative levels let a total
 * adopt the rows listed before it, and a level-0 row closes the group and joins the root. Other
 * methods regroup top-level accounts under standard accounts and deep-copy statements, logging
 * structural problems.
 */
package torralia.finance.IFRS9.geq.lib.factory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.metrics.IMetric;
import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;
import torralia.finance.IFRS9.geq.iLib.factory.IFactoryFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.factory.IFactoryLogs;
import torralia.finance.IFRS9.geq.lib.account.Account;
import torralia.finance.IFRS9.geq.lib.account.metrics.Metric;
import torralia.finance.IFRS9.geq.lib.account.statement.FinancialStatement;
import torralia.finance.IFRS9.geq.lib.account.statement.FinancialStatements;

public class FactoryFinancialStatement extends Factory implements IFactoryFinancialStatement
{
	public FactoryFinancialStatement()
	{
		// Gives each factory a fresh log, replacing the one created by the Factory field
		// initializer.
		this.logs = new FactoryLogs();
	}
	
	
	@Override
	public IFinancialStatement buildFinancialStatement(String name, List<Date> dates, List<String> accounts, List<List<Double>> values, 
									Map<String,Object> levels, Map<String,Number> multipliers)
	{
		IFinancialStatement fs = new FinancialStatement(FinancialStatementType.getStatementType(name));
		fs.getRoot().setName(name);
		
		// set dates
		fs.setDates(dates);
		
		Map<Integer,List<IAccount>> childs = new LinkedHashMap<>();
		
		Iterator<String> _accounts = accounts.iterator();
		Iterator<List<Double>> _values= values.iterator();
		ilog = 1;
		buildFinancialStatement(fs, _accounts, _values, levels, multipliers, childs);
		
		return fs;
	}
	
	
	@Override
	public void buildStandardFinancialStatement(IFinancialStatement fs, Map<String, String> accountMapping)
	{
		ilog = 1;
		IAccount root = fs.getRoot();
		
		Map<String,IAccount> accounts = new LinkedHashMap<String,IAccount>();
		// Only top-level accounts are candidates; if two share a name, the later one wins.
		for(IAccount account: root.getChildList()) accounts.put(account.getName(), account);
		
		Map<AccountName,IAccount> accounts_std = new LinkedHashMap<>();
		
		// -- create standard accounts
		for ( String acc_name: accountMapping.keySet() )
		{
			// Each mapping key must name an existing top-level account; otherwise it is logged and
			// skipped.
			if (accounts.containsKey(acc_name) == false )
			{
				logs.addLog("FactoryFinancialStatement.buildStandardFinancialStatement", ilog, "Financial statement structure error: financial statement "
					+ "does not have top-level account with name " + acc_name);
				ilog++;
			}
			else
			{
				String acc_std_name = accountMapping.get(acc_name);
				// accounts mapped to null are excluded
				if (acc_std_name != null)
				{
					AccountName acc_std = AccountName.getAccountName(acc_std_name);
					if (acc_std.equals(AccountName.UNDEF))
					{
						logs.addLog("FactoryFinancialStatement.buildStandardFinancialStatement", ilog, "Financial statement structure error: unidentified standard"
								+ " account " + acc_std_name + " mapped from account " + acc_name);
						ilog++;
					}
					else
					{
						IAccount account = accounts.get(acc_name);
						// Several source accounts mapped to the same standard name share one
						// standard account, created at level 0 on first use.
						if (accounts_std.containsKey(acc_std) == false)
						{
							accounts_std.put(acc_std, new Account(acc_std, 0));
						}
						IAccount account_std = accounts_std.get(acc_std);
						account_std.addChild(account);
						// The moved account and its whole subtree sit one level deeper under the
						// new standard parent.
						incLevel(account);
					}
				}
			}
		}
		
		// -- add only mapped standard accounts to the financial statement
		for (IAccount account_std: accounts_std.values())
		{
			setValues(account_std);
			fs.addAccountStandard(account_std);
		}
		// Root keeps only the standard accounts, in order of first mapping; top-level accounts
		// left unmapped or mapped to null drop out of the tree.
		root.setChildList(new ArrayList<IAccount>(accounts_std.values()));
		
		
	}
	
	
	@Override
	public IFinancialStatements buildStatements(List<IFinancialStatement> statementList)
	{
		IFinancialStatements statements = new FinancialStatements();
		Map<FinancialStatementType,IFinancialStatement> statementMap = new LinkedHashMap<>();
		// A repeated statement type replaces the earlier statement but keeps its original position
		// in the map.
		for (IFinancialStatement statement: statementList) statementMap.put(statement.getType(), statement); 
		statements.setStatements(statementMap);
		return statements;
	}
	
	
	@Override
	public IFinancialStatement copyStatement(IFinancialStatement fs)
	{
		IFinancialStatement _fs = new FinancialStatement(fs.getType());
		
		List<Date> _dates = new ArrayList<>();
		for (Date date: fs.getDates()) _dates.add(date);
		_fs.setDates(_dates);
		
		Map<String,IMetric> metrics = fs.getMetrics();
		for (String name: metrics.keySet())
		{
			IMetric metric = metrics.get(name);
			IMetric _metric = copyMetric(metric);
			_fs.addMetric(_metric);
		}
		
		IAccount root = fs.getRoot();
		IAccount _root = _fs.getRoot(); 
		for (IAccount child: root.getChildList())
		{
			IAccount _child = copyAccount(child);
			_root.addChild(_child);
			// Standard status is carried over only for top-level accounts.
			if (child.isStandard()) _fs.addAccountStandard(_child);
		}
		return _fs;
	}
	
	
	public static final String KEY_METRICS = "m";
	
	
	@Override
	public IFactoryLogs getLogs()
	{
		return logs;
	}
	
	
	/**
	 * Handles one name per call and then calls itself with the same iterators, so recursion depth
	 * grows with the number of names.
	 */
	private void buildFinancialStatement(IFinancialStatement fs, Iterator<String> acc_names, Iterator<List<Double>> values, Map<String,Object> levels, 
			Map<String,Number> multipliers, Map<Integer,List<IAccount>> childs )
	{
		if (acc_names.hasNext())
		{
			String acc_name =  acc_names.next();
			if (levels.containsKey(acc_name))
			{
				Double multiplier = multipliers.containsKey(acc_name)? multipliers.get(acc_name).doubleValue(): 1d;
				// A values row is consumed only for names present in levels, so rows line up with
				// listed names rather than with every name; a missing row gives an empty list.
				List<Double> acc_values = values.hasNext()? values.next(): new ArrayList<Double>();
				List<Double> acc_values_adj = new ArrayList<>();
				// With multiplier 1000, [1.5, null] becomes [1500.0, NaN]; with multiplier 1 the
				// row is kept as given, nulls included.
				if (multiplier != 1d && acc_values.size() > 0) 
					for(Double vi: acc_values) acc_values_adj.add(vi == null? Double.NaN: multiplier * vi);
				else 
					acc_values_adj = acc_values;
				
				if (levels.get(acc_name) instanceof Number)
				{
					int level = ((Number)levels.get(acc_name)).intValue();
					// The account stores the level without its sign; the sign only selects how the
					// row is linked.
					IAccount account = new Account(Math.abs(level));
					account.setName(acc_name);
					account.setValues(acc_values_adj);
				
					if ( childs.containsKey(level) == false ) childs.put(level, new ArrayList<IAccount>());
					List<IAccount> childs_lvl = childs.get(level);
					childs_lvl.add(account);
				
					// Negative levels list children before their total: rows X and Y at -2 gather
					// in childs[-2], then S at -1 adopts that whole list and the entry is removed.
					if (level < 0)
					{
						List<IAccount> childs_lvlnext = childs.get(level - 1); 
						if (childs_lvlnext != null)
						{
							account.setChildList(childs_lvlnext);
							childs.remove(level - 1);
						}
						// check intermediate levels 
						for ( int lvl =  level - 2; lvl >= level - 10; lvl--)
						{
							if ( childs.containsKey(lvl))
							{
								logs.addLog("FactoryFinancialStatement.buildFinancialStatement", ilog, "Financial statement child structure error: account " + acc_name
										+ " with level=" + level + " is preceeded with " + "accounts of level " + lvl + " that are not the account direct childs.");
								ilog++;
							}
						}
					}
					else if (level > 0)
					{
						// Positive levels list parents before children: for A(1), B(2), C(1), B
						// goes under A, and C's arrival drops the pending level-2 list so a
						// following level-3 row cannot attach under B.
						List<IAccount> childs_lvlprev = childs.get(level - 1);
						// A level-1 row has no pending parent: the level-0 row after it adopts it.
						if (level == 1 || childs_lvlprev != null && childs_lvlprev.size() > 0)
						{
							if (level > 1)
							{
								int n = childs_lvlprev.size(); 
								IAccount child_lvlprev = childs_lvlprev.get(n - 1);
								child_lvlprev.addChild(account);
							}
							int lvl_next = level + 1;
							boolean hasLvlNext = childs.containsKey(lvl_next);
							while (hasLvlNext)
							{
								childs.remove(lvl_next);
								lvl_next += 1;
								hasLvlNext = childs.containsKey(lvl_next);
							}
						}
						else
						{
							// The account is logged but stays in childs[level], so a later row one
							// level deeper can still attach to it.
							logs.addLog("FactoryFinancialStatement.buildFinancialStatement", ilog, "Financial statement child structure error: account " + acc_name
								+ " with level=" + level + " does not have a direct " + "parent with level=" + (level-1));
							ilog++;
						}
					}
					else
					{
						// A level-0 row adopts the pending level-1 rows, or else the level -1
						// rows, then clears every pending list; after A, B, C above, a T(0) takes
						// [A, C] and joins the root.
						List<IAccount> childs_lvl1 = childs.containsKey(1) ? childs.get(1): childs.containsKey(-1)? childs.get(-1): new ArrayList<IAccount>();
						account.setChildList(childs_lvl1);
						childs.clear();
						fs.getRoot().addChild(account);
					}
				}
				else if (levels.get(acc_name) instanceof String)
				{
					String level =  ((String)levels.get(acc_name)).trim();
					// The metrics marker is matched after trimming and ignoring case; any other
					// string consumes the values row without creating anything.
					if ( level.equalsIgnoreCase(KEY_METRICS))
					{
						IMetric metric = new Metric();
						metric.setName(acc_name);
						metric.setValues(acc_values_adj);
						fs.addMetric(metric);
					}
				}
			}
			
			buildFinancialStatement(fs, acc_names, values, levels, multipliers, childs);
		}
	}
	
	
	private IMetric copyMetric(IMetric metric)
	{
		IMetric _metric = new Metric();
		_metric.setName(metric.getName());
		if (metric.getMetricName() != null) _metric.setMetricName(metric.getMetricName());
		List<Double> _values = new ArrayList<Double>();
		for (Double vi:metric.getValues()) _values.add(vi);
		_metric.setValues(_values);
		return _metric;
	}
	
	
	private IAccount copyAccount(IAccount account)
	{
		// Values and children are rebuilt recursively, while the agent is carried over as the same
		// reference.
		IAccount _account = new Account(account.getAccountName(), account.getLevel());
		_account.setName(account.getName());
		_account.setDescription(account.getDescription());
		_account.setInterCompany(account.isInterCompany());
		_account.setAgent(account.getAgent());
		List<Double> _values = new ArrayList<Double>();
		for ( Double vi: account.getValues() ) _values.add(vi);
		_account.setValues(_values);
		for (IAccount child: account.getChildList())
		{
			IAccount _child = copyAccount(child);
			_account.addChild(_child);
		}
		return _account;
	}
	
	
	private void incLevel(IAccount account)
	{
		account.setLevel(account.getLevel() + 1);
		for (IAccount child: account.getChildList())
		{
			incLevel(child);
		}
	}
	
	
	private void setValues(IAccount account)
	{
		// Clears the account's values and rebuilds them from each child through addValues, in
		// child order.
		account.getValues().clear();
		for (IAccount child: account.getChildList()) account.addValues(child.getValues());
	}
	
}
