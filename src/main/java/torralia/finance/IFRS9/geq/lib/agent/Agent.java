/*
 * Base for economic agents arranged in an ownership tree, each with an objective, region, product,
 * ownership share and financial statements. Decisions flow up the tree: a leaf asks its objective
 * for per-market quantities and a parent sums its children's results. The region is pushed down
 * when set and inherited from parents when unset, and agents can be found by id, described as
 * text, or copied field by field through a protected helper.
 */
package torralia.finance.IFRS9.geq.lib.agent;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;
import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;
import torralia.finance.IFRS9.geq.iLib.agent.IFirm;
import torralia.finance.IFRS9.geq.iLib.agent.objective.IObjective;
import torralia.finance.IFRS9.geq.iLib.economy.region.IRegion;
import torralia.finance.IFRS9.geq.iLib.market.IMarket;
import torralia.finance.IFRS9.geq.iLib.market.MarketType;
import torralia.finance.IFRS9.geq.iLib.product.IProduct;
import torralia.finance.IFRS9.geq.lib.account.statement.FinancialStatements;
import torralia.finance.IFRS9.geq.lib.objects.EcoObject;

public abstract class Agent extends EcoObject implements IAgent {
	
	protected AgentType type;
	protected IObjective objective;
	protected List<IAgent> children = new LinkedList<>();
	protected IAgent parent;
	protected double pctOwnership;
	
	/**
	 * Each agent starts with its own empty statement set; the clone helper does not copy it.
	 */
	protected IFinancialStatements financialData = new FinancialStatements();
	protected IRegion region;
	protected IProduct product;

	public Agent() {
		// A new agent owns its full share, 1.0, until setPctOwnership changes it.
		pctOwnership = 1.0;
	}

	@Override
	public void setPctOwnership(double pctOwnership) {
		this.pctOwnership = pctOwnership;
	}
	
	@Override
	public void setFinancialData(IFinancialStatements financialData) {
		this.financialData = financialData;
	}

	/**
	 * Reaches only the children present now; children added later keep their own region, or fall
	 * back to the parent's through getRegion when theirs is null.
	 */
	@Override
	public void setRegion(IRegion region) {
		this.region = region;
		for (IAgent child: children) {
			child.setRegion(region);
		}
	}
	
	@Override
	public void setObjective(IObjective objective) {
		this.objective = objective;
	}
	
	@Override
	public void setParent(IAgent parent) {
		this.parent = parent;
	}

	@Override
	public void setChildren(List<IAgent> children) {
		this.children = children;
	}
	
	@Override
	public void addChild(IAgent child) {
		if (!this.children.contains(child)) this.children.add(child);
	}
	
	@Override
	public void setProduct(IProduct product) {
		this.product = product;
	}
	
	@Override
	public abstract IAgent clone(Date date, boolean cloneChildren);
	
	/**
	 * Example: children returning {m1: 3} and {m1: 2, m2: 4} give {m1: 5, m2: 4}; a child that is
	 * itself a parent contributes its own summed totals, so the whole subtree is aggregated.
	 */
	@Override
	public Map<IMarket, Double> getDecision(Set<IMarket> markets) {
		if (children.size() == 0) return objective.getDecision(this, markets);

		Map<IMarket, Double> quantities = new HashMap<>();
		for (IAgent child: children) {
			Map<IMarket, Double> Qi = child.getDecision(markets);
			for (IMarket market: Qi.keySet()) {
				double qi = Qi.get(market);
				quantities.put(market, quantities.getOrDefault(market, 0.0) + qi);
			}
		}
		
		return quantities;
	}

	public static IAgent getInstance(AgentType type) {
		switch(type) {
		case HOUSEHOLD: return new Household();
		case CONSUMER: return new Consumer();
		case WORKER: return new Worker();
		case FIRM: return new Firm();
		default: return null;
		}
	}
		
	@Override
	public AgentType getType() {
		return type;
	}

	@Override
	public double getPctOwnership() {
		return pctOwnership;
	}
	
	@Override
	public IFinancialStatements getFinancialData() {
		return financialData;
	}
			
	@Override
	public IRegion getRegion() {
		return region == null ? parent == null ? null : parent.getRegion() : region;
	}
	
	@Override
	public IObjective getObjective() {
		return objective;
	}
	
	@Override
	public IAgent getParent() {
		return parent;
	}

	@Override
	public IAgent getParentUltimate() {
		return parent == null ? this : parent.getParentUltimate();
	}
	
	@Override
	public List<IAgent> getChildren() {
		return children;
	}

	/**
	 * Depth-first search over this agent and its descendants, returning the first id match in
	 * children order, or null.
	 */
	@Override
	public IAgent getAgent(String agentId) {
		if (agentId.equals(this.id)) return this;
		for (IAgent child: children) {
			IAgent agent = child.getAgent(agentId);
			if (agent != null) return agent;
		}	
		return null;
	}
		
	@Override
	public String getInfo() {
		String objInfo = super.getInfo();
							
		StringBuilder sb = new StringBuilder();
		sb.append("Agent: \n");
		sb.append(objInfo);
		sb.append("region: " + this.getRegion().getName() + "\n");		
		sb.append("type: " + this.type.getLabel() + "\n");
		if (this.objective != null) sb.append("objective: " + this.objective.getInfo());
		
		sb.append("markets: ");
		int i = 0;
		// Market ids come from the economy inherited from EcoObject, keyed by agent id, and are
		// joined with "; ".
		Map<String, Set<String>> agentToMarketIdMap = economy.getAgentToMarketIdMap();
		if (agentToMarketIdMap.containsKey(this.id)) {
			for (String marketId: agentToMarketIdMap.get(this.id)) {
				sb.append((i == 0 ? "" : "; ") + marketId);
				i++;
			}
			sb.append("\n");
		}
		
		if (children.size() > 0) {
			sb.append("children: \n");
			for (IAgent child: children) {
				sb.append(child.getInfo());
			}
		}
				
		return sb.toString();
	}

	/**
	 * Objective, region, product, parent and economy are shared references, not copies, and date
	 * is only passed on to the children's clone.
	 */
	protected void clone(Date date, IAgent agent, boolean cloneChildren) {
		agent.setId(this.id);
		agent.setName(this.name);
		
		agent.setParent(this.parent);
		agent.setPctOwnership(this.pctOwnership);

		agent.setObjective(this.objective);
		// setRegion runs before setChildren below, so it reaches only children the new agent
		// already holds, not the ones assigned afterwards.
		agent.setRegion(this.region);

		// Firm type is copied only when this agent is an IFirm, and the target is then cast to
		// IFirm too.
		if (this instanceof IFirm) ((IFirm)agent).setFirmType(((IFirm)this).getFirmType());
				
		agent.setProduct(this.product);
				
		agent.setEconomy(this.economy);
		
		if (cloneChildren) {
			List<IAgent> _children = new LinkedList<>();
			for (IAgent child: children) {
				IAgent _child = child.clone(date, cloneChildren);
				_children.add(_child);
			}
			agent.setChildren(_children);
		} else {
			// Without child cloning both agents share one children list object, so adding a child
			// to one adds it to the other.
			agent.setChildren(this.children);
		}
	}
	
	/**
	 * Returns the first market of the given type in the set's iteration order, or null if none
	 * matches.
	 */
	protected IMarket getMarket(Set<IMarket> markets, MarketType type) {
		for (IMarket market: markets) {
			if (market.getType().equals(type)) return market;
		}
		return null;
	}
	
	
}
