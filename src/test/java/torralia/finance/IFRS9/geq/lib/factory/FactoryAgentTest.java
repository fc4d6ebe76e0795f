/*
 * Builds firm agents from rows of text fields, then checks parent links, ownership, logged row
 * problems, and that a parent's decision adds up its children's.
 */
package torralia.finance.IFRS9.geq.lib.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;
import torralia.finance.IFRS9.geq.iLib.agent.IAgents;
import torralia.finance.IFRS9.geq.iLib.agent.objective.IObjective;
import torralia.finance.IFRS9.geq.iLib.market.IMarket;
import torralia.finance.IFRS9.geq.iLib.market.MarketType;
import torralia.finance.IFRS9.geq.lib.objects.EcoObject;

public class FactoryAgentTest {

	/**
	 * A bare market to pass to the objectives.
	 */
	static class Market extends EcoObject implements IMarket {
		public MarketType getType() {
			return MarketType.PRODUCT;
		}
	}

	/**
	 * The objective puts quantity q on the first market of the set it gets, whatever the agent.
	 */
	static IObjective quantity(double q) {
		return new IObjective() {
			public Map<IMarket, Double> getDecision(IAgent agent, Set<IMarket> markets) {
				return Map.of(markets.iterator().next(), q);
			}

			public String getInfo() {
				return "";
			}
		};
	}

	@Test
	public void buildAgentsLinksParentsAndSumsDecisions() {
		FactoryAgent factory = new FactoryAgent();
		// Rows: a parent, a child with share 0.6, a child with the unparsable share "x", and a row
		// without agent-id.
		IAgents agents = factory.buildAgents(AgentType.FIRM, List.of(Map.of("agent-id", "p", "agent-name", "Parent"),
				Map.of("agent-id", "c1", "parent-id", "p", "ownership-share", "0.6"),
				Map.of("agent-id", "c2", "parent-id", "p", "ownership-share", "x"), Map.of("agent-name", "no id")));
		IAgent p = agents.getAgent("p"), c1 = agents.getAgent("c1"), c2 = agents.getAgent("c2");
		assertSame(p, c1.getParent());
		assertEquals(List.of(c1, c2), p.getChildren());
		assertEquals(0.6, c1.getPctOwnership());
		assertEquals(AgentType.FIRM, p.getType());
		// This input gives two log entries, while the child with share "x" is still built and
		// linked.
		assertEquals(2, factory.getLogs().getLogs().get("FactoryAgent.buildAgents").size());

		c1.setObjective(quantity(2));
		c2.setObjective(quantity(3));
		Market m = new Market();
		// The parent has no objective set here, and its decision is 2 + 3 = 5 on m.
		assertEquals(Map.of(m, 5.0), p.getDecision(Set.of(m)));
	}
}
