/*
 * Contract for an account entry: its level, name, AccountName category and description, a series
 * of Double values, an intercompany flag with an IAgent, and links to other accounts. Children and
 * parents are each exposed both as a map keyed by a String id and as a list, with counts and
 * lookups by id. An account may record more than one parent through addParent.
 */
package torralia.finance.IFRS9.geq.iLib.account;

import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.agent.IAgent;

public interface IAccount {
	
	// account's main attribute
	void setLevel(int level);
	void setName(String name);
	void setAccountName(AccountName accountName);
	void setDescription(String description);
	
	// account's values list attributes
	void setValues(List<Double> values);
	void addValues(List<Double> values);
	void concatValues(List<Double> values, boolean toEnd);
	
	void setInterCompany(boolean intercompany);
	void setAgent(IAgent agent);
	
	// account tree reference attributes
	void addChild(IAccount child);
	void setChildList(List<IAccount> childList);
	void addParent(IAccount parent);
	
	// account's main attribute
	String getId();
	String getName();
	AccountName getAccountName();
	String getDescription();
	int getLevel();

	// account's values list attributes
	List<Double> getValues();
	
	//derived attribute getters
	boolean isStandard();
	boolean isInterCompany();
	IAgent getAgent();
	IAccount getReceivedFrom();
	IAccount getPaidTo();
	
	// account tree reference attributes
	boolean hasChild(String childId);
	IAccount getChild(String childId);
	Map<String, IAccount> getChilds();
	List<IAccount> getChildList();
	int getChildCount();
	boolean hasParent(String parentId);
	IAccount getParent(String parentId);
	Map<String, IAccount> getParents();
	List<IAccount> getParentList();
	int getParentCount();
	
}
