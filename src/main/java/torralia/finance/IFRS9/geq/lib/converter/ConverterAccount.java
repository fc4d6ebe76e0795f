/*
 * Flattens account trees into row lists for tabular output: a header row first, then one row per
 * visited account with an indented name, its depth within the walk, and its values. Both public
 * entry points pick a depth limit for each starting account from the levels map. They try the
 * account name before its id and default to 0, then hand the account to the recursive row writer.
 */
package torralia.finance.IFRS9.geq.lib.converter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.converter.IConverterAccount;

import jkr.core.utils.data.FormatUtils;

public class ConverterAccount implements IConverterAccount
{
	public List<List<Object>> accountsToArray(IFinancialStatement fs, Map<String,Integer> levels)
	{
		List<List<Object>> out = new ArrayList<>();
		
		IAccount root = fs.getRoot();
		
		// --  header
		List<Object> header = new ArrayList<>();
		header.add(root.getName());
		header.add("level");
		List<Date> dates = fs.getDates();
		for (Date date: dates) header.add(FormatUtils.format(date));
		out.add(header);
		
		// -- add top-view accounts
		List<IAccount> accounts = root.getChildList();
		for ( IAccount account: accounts)
		{
			int level = 0;
			if (levels.containsKey(account.getName())) level = levels.get(account.getName()).intValue();
			else if (levels.containsKey(account.getId())) level = levels.get(account.getId()).intValue();
			// Recursion starts at depth 0, so a limit of 0 writes only the top account and a limit
			// of 2 reaches its grandchildren.
			accountToArray(out, account, 0, level);
		}
		
		return out;   
	}
	
	
	/**
	 * The header has no date columns here, and rows follow the map's iteration order.
	 */
	public <A extends IAccount> List<List<Object>> accountsToArray(Map<String,A> accounts, Map<String,Integer> levels)
	{
		List<List<Object>> out = new ArrayList<>();
		
		// --  header
		List<Object> header = new ArrayList<>();
		header.add("Account Name");
		header.add("level");
		out.add(header);
		
		
		for ( A account: accounts.values())
		{
			int level = 0;
			if (levels.containsKey(account.getName())) level = levels.get(account.getName()).intValue();
			else if (levels.containsKey(account.getId())) level = levels.get(account.getId()).intValue();
			accountToArray(out, account, 0, level);
		}
		
		return out;   
	}
	
	
	private void accountToArray(List<List<Object>> out, IAccount account, int level, int levelMax)
	{
		List<Object> row = new ArrayList<>();
		
		// Indentation comes from the account's own stored level, while the second column is the
		// depth within this walk, so the two can differ.
		row.add(margin(account) + account.getName());
		row.add(level);
		
		List<Double> values = account.getValues();
		// Blank (null) and NaN cells become empty strings.
		for (Double value: values) row.add(value == null || value.isNaN()? "": value);
		
		out.add(row);
		
		if (level < levelMax)
		for (IAccount child: account.getChildList())
		{
			accountToArray(out, child, level + 1, levelMax);
		}
		
	}
	
	
	private String margin(IAccount account)
	{
		String margin = "";
		for (int i=0; i < account.getLevel(); i++)
		{
			margin += "     ";  
		}
		
		return margin;
	}
	
}
