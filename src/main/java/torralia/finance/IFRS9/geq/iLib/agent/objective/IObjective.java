package torralia.finance.IFRS9.geq.iLib.agent.objective;

import java.util.Map;
import java.util.Set;

import torralia.finance.IFRS9.geq.iLib.agent.IAgent;
import torralia.finance.IFRS9.geq.iLib.market.IMarket;

/**
 * The objective of an agent, which gives its decision (the quantity per market).
 */
public interface IObjective {

	public Map<IMarket, Double> getDecision(IAgent agent, Set<IMarket> markets);

	public String getInfo();

}
