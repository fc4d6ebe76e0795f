/*
 * Models a node in a named account tree that carries a series of numeric values. Children are held
 * both in insertion order and in a name-keyed map, and adding a child registers this account as
 * its parent, so links run both ways. A child whose name is already used is merged by summing its
 * values into the existing one. Values can be replaced, summed position by position, or extended
 * at either end.
 */
package torralia.finance.IFRS9.geq.lib.account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;

public class Account implements IAccount {

	protected String name;
	protected String id;
	protected AccountName accountName;
	protected String description;
	
	protected int level = -1;
	protected boolean isInterCompany;

	protected IAccount receivedFrom;
	protected IAccount paidTo;
	
	/**
	 * childList and childs hold the same children, one in insertion order and one by name;
	 * addChild and setChildList update both together, and parentList and parents are paired the
	 * same way.
	 */
	protected List<IAccount> childList;
	protected List<IAccount> parentList;
	protected Map<String, IAccount> childs;
	protected Map<String, IAccount> parents;
	
	protected IAgent agent;

	protected List<Double> values;
	
	public Account(int level) {
		this.level = level;
		childList = new ArrayList<>();
		parentList = new ArrayList<>();
		values = new ArrayList<>();
		childs = new LinkedHashMap<>();
		parents = new LinkedHashMap<>();
		accountName = AccountName.UNDEF;
	}
	
	public Account(AccountName accountName, int level) {
		this(level);
		this.accountName = accountName;
		this.name = accountName.getName();
		this.id = accountName.getId();
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}
	
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public void setAccountName(AccountName name) {
		this.accountName = name;
	}
	
	@Override
	public void setDescription(String description) {
		this.description = description;
	}
	
	@Override
	public void setValues(List<Double> values) {
		this.values = values;
	}
	
	/**
	 * Builds a new list of position-by-position sums, padding the shorter list with 0.0; e.g.
	 * current [1, 2, 3] plus [10, 20] gives [11, 22, 3]. Because the field is replaced, a list
	 * obtained earlier from getValues no longer reflects the values.
	 */
	@Override
	public void addValues(List<Double> values) {
		List<Double> _values = new ArrayList<>();
		Iterator<Double> va = this.values.iterator();
		Iterator<Double> vb = values.iterator();
		while (va.hasNext() || vb.hasNext()) {
			Double vai = va.hasNext() ? va.next() : 0.0;
			Double vbi = vb.hasNext() ? vb.next() : 0.0;
			Double vi = vai + vbi;
			_values.add(vi);
		}
		this.values = _values;
	}

	/**
	 * Changes the current list in place rather than replacing it as addValues does.
	 */
	@Override
	public void concatValues(List<Double> values, boolean toEnd) {
		for (Double vi: values) {
			if (toEnd) this.values.add(vi);
			else this.values.add(0, vi);
		}		
	}
	
	@Override
	public void setInterCompany(boolean isInterCompany) {
		this.isInterCompany = isInterCompany;
	}
	
	@Override
	public void setAgent(IAgent agent) {
		this.agent = agent;
	}
	
	/**
	 * A repeated name folds the given account's values into the existing child and drops the given
	 * object, which then never gets this account as a parent.
	 */
	@Override
	public void addChild(IAccount child) {
		String name = child.getName();
		if (!hasChild(name)) {
			childList.add(child);
			childs.put(name, child);
			child.addParent(this);	
		} else {
			IAccount _child = getChild(name);
			_child.addValues(child.getValues());
		}
	}
			
	/**
	 * Re-adding through addChild merges duplicate names in the given list instead of keeping both.
	 */
	@Override
	public void setChildList(List<IAccount> childs) {
		this.childList.clear();
		this.childs.clear();
		for (IAccount child: childs) {
			addChild(child);
		}
	}
	
	/**
	 * Does not call back into addChild, so the two-way link set up there cannot recurse.
	 */
	@Override
	public void addParent(IAccount parent) {
		if (!hasParent(parent.getName())) {
			parentList.add(parent);
			parents.put(parent.getName(), parent);
		}
	}
	
	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public AccountName getAccountName() {
		return accountName;
	}
	
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getLevel() {
		return level;
	}
		
	@Override
	public List<Double> getValues() {
		return values;
	}
	
	/**
	 * Decides from the name field, not from accountName, by looking the name up through
	 * AccountName.getAccountName and testing the result against UNDEF.
	 */
	@Override
	public boolean isStandard() {
		return !AccountName.getAccountName(name).equals(AccountName.UNDEF);
	}
	
	@Override
	public boolean isInterCompany() {
		return isInterCompany;
	}

	@Override
	public IAgent getAgent() {
		return agent;
	}
	
	@Override
	public IAccount getReceivedFrom() {
		return receivedFrom;
	}
	
	@Override
	public IAccount getPaidTo() {
		return paidTo;
	}
	
	@Override
	public boolean hasChild(String name) {
		return childs.containsKey(name);
	}
	
	@Override
	public IAccount getChild(String name) {
		return childs.get(name);
	}
	
	@Override
	public Map<String, IAccount> getChilds() {
		return childs;
	}
	
	@Override
	public List<IAccount> getChildList() {
		return childList;
	}

	@Override
	public int getChildCount() {
		return childList.size();
	}

	@Override
	public boolean hasParent(String name) {
		return parents.containsKey(name);
	}
	
	@Override
	public IAccount getParent(String name) {
		return parents.get(name);
	}
	
	@Override
	public Map<String, IAccount> getParents() {
		return parents;
	}	

	@Override
	public List<IAccount> getParentList() {
		return parentList;
	}
	
	@Override
	public int getParentCount() {
		return parentList.size();
	}

}
