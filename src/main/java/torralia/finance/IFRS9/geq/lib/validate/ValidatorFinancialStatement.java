/*
 * Checks that, in each statement's account tree, every parent's values equal the sum of its
 * children's values position by position, within eps. Differences are computed recursively from
 * the root down. Each unbalanced parent adds a message to the tree-balance group of the returned
 * map, numbered by a counter that runs across all statements in one validate call and restarts at
 * 1 on each call. A group appears only when it holds at least one failure, so the map is empty
 * when everything balances.
 */
package torralia.finance.IFRS9.geq.lib.validate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.validate.IValidatorFinancialStatement;

import jkr.core.utils.data.FormatUtils;

public class ValidatorFinancialStatement implements IValidatorFinancialStatement {
	
	private final String KEY_TREE_BALANCE = "Validation of tree structure balancing";
	private final String KEY_AGG_ACCOUNT_BALANCE = "Validation of aggregate accounts";
	
	private int ilog;
	
	@Override
	public Map<String, Map<Integer, String>> validate(List<IFinancialStatement> statements, Double eps) {
		// initialize log counter
		this.ilog = 1;
		// create map to store output logs
		Map<String, Map<Integer, String>> out = new LinkedHashMap<String, Map<Integer, String>>();
		for (IFinancialStatement fs : statements) {
			// validate the tree structured balances
			validateTreeBalance(fs, fs.getRoot(), out, eps);
			// TODO: implement summation validation for aggregate accounts
		}
		return out;
	}
	
	private void validateTreeBalance(IFinancialStatement fs, IAccount account, 
			Map<String, Map<Integer, String>> out, Double eps) {
		List<IAccount> childs = account.getChildList();
		// Leaf accounts have nothing to compare against and end the recursion.
		if (childs.size() > 0) {
			// get value of account
			List<Double> dv = new ArrayList<Double>();
			for (Double vi : account.getValues()) {
				dv.add(vi);
			}
			for (IAccount child : childs) {
				// get value of child account
				List<Double> dv_adj = new ArrayList<Double>();
				Iterator<Double> _dv = dv.iterator();
				for (Double vi : child.getValues()) {
					// Positions beyond the running difference count as 0, and positions beyond the
					// child's values carry over unchanged. Example: parent [10, 20] with children
					// [4, 5] and [6] gives dv [6, 15] and then [0, 15].
					Double dvi = _dv.hasNext() ? _dv.next() : 0;
					dvi -= vi;
					dv_adj.add(dvi);
				}
				while(_dv.hasNext()) {
					dv_adj.add(_dv.next());
				}
				// subtract from dv
				dv = dv_adj;
			}
			
			/* check whether diff is not zero */
			Double dv_tot = 0.0;
			Double dv_max = 0.0;
			for (Double dvi : dv) {
				// check total
				dv_tot += Math.abs(dvi);
				// check maximum difference
				dv_max = Math.max(dv_max, Math.abs(dvi));
			}
			// Only the largest absolute difference is tested against eps, while the total is just
			// reported; a null eps throws NullPointerException here.
			if (dv_max > eps) {
				
				// assure that key exists
				if (!out.containsKey(KEY_TREE_BALANCE)) {
					out.put(KEY_TREE_BALANCE, new LinkedHashMap<Integer, String>());
				}
				Map<Integer, String> msgs = out.get(KEY_TREE_BALANCE);
				String msg = fs.getRoot().getName() + ": "
						+ "account " + account.getName() + " is not balanced. "
						+ "Maximum imbalance is " + format(dv_max, eps) + ". "
						+ "Total imbalance is " + format(dv_tot, eps);
				msgs.put(ilog, msg);
				ilog++; // increase logging counter
			}
			
			// Descends into every child whether or not this parent balanced, so one imbalance does
			// not hide others below it.
			for (IAccount child : childs) {
				validateTreeBalance(fs, child, out, eps);
			}
		}
	}
	
	private String format(Object x, Double eps) {
		// Passes 0 as the format's second argument when eps is at least 1, and 1 otherwise.
		return FormatUtils.format(x, (eps >= 1.0 ? 0 : 1));
	}

}
