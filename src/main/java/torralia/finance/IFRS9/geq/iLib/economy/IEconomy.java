package torralia.finance.IFRS9.geq.iLib.economy;

import java.util.Map;
import java.util.Set;

/**
 * The economy: agents and the markets they trade in.
 */
public interface IEconomy {

	/**
	 * @return agent id => ids of the markets the agent trades in.
	 */
	public Map<String, Set<String>> getAgentToMarketIdMap();

}
