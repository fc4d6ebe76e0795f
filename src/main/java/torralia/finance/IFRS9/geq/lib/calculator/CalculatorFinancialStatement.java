/*
 * Merges a second financial statement into the first. The incoming account tree is walked from its
 * root's children and grafted onto the target tree, matching children by name level by level. The
 * incoming dates are then appended after the target's. Both statements' period counts are read
 * before any change, and they size the zero padding for accounts found on only one side.
 */
package torralia.finance.IFRS9.geq.lib.calculator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.calculator.ICalculatorFinancialStatement;
import torralia.finance.IFRS9.geq.lib.account.Account;

public class CalculatorFinancialStatement implements ICalculatorFinancialStatement {

	@Override
	public void merge(IFinancialStatement fs, IFinancialStatement _fs) {

		IAccount root = fs.getRoot();
		IAccount _root = _fs.getRoot();
		
		// Counted before setDates below, which would otherwise already include both statements'
		// periods.
		int na = fs.getDates().size();
		int _na =  _fs.getDates().size();
		
		for (IAccount _child : _root.getChildList()) {
			merge(root, _child, na, _na);
		}
		
		List<Date> dates = new ArrayList<>(fs.getDates());
		dates.addAll(_fs.getDates());
		fs.setDates(dates);
		
	}

	@Override
	public void expand(IFinancialStatement fs, IFinancialStatement _fs) {

	}

	private void merge(IAccount parent, IAccount _child, int na, int _na) {
		
		String _name = _child.getName();
		
		if (!parent.hasChild(_name)) {
			// A leaf parent is first split: its own values are copied into a new same-named child
			// one level down, so the incoming child can sit beside it.
			if (parent.getChildCount() == 0) {
				IAccount child = new Account(parent.getLevel() + 1);
				child.setName(parent.getName());
				child.concatValues(parent.getValues(), true);
				parent.addChild(child);
				if (child.getName().equals(_child.getName())) {
					child.concatValues(_child.getValues(), true);
				} else {
					// Each side is padded with zeros for the other's periods: the copy gets _na
					// zeros, the incoming child na zeros.
					child.concatValues(zeros(_na), true);
					_child.concatValues(zeros(na), false);
					parent.addChild(_child);
				}
			} else {
				_child.concatValues(zeros(na), false);
				parent.addChild(_child);
			}
		} else {
			IAccount child = parent.getChild(_name);
			// Matching continues level by level, by name; then the matched account takes the
			// incoming values.
			for (IAccount __child : _child.getChildList()) {
				merge(child, __child, na, _na);
			}
			child.concatValues(_child.getValues(), true);
		}
	}
	
	/**
	 * Returns n zeros; zero or a negative n gives an empty list.
	 */
	private List<Double> zeros(int n) {
		List<Double> values = new ArrayList<>();
		for (int i = 0; i < n; i++) { 
			values.add(0.0);
		}
		return values;
	}
	
}
