/*
 * Holds agents keyed by their id, in insertion order.
 */
package torralia.finance.IFRS9.geq.lib.agent;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.agent.IAgent;
import torralia.finance.IFRS9.geq.iLib.agent.IAgents;

public class Agents implements IAgents {

	protected Map<String, IAgent> agents = new LinkedHashMap<>();

	@Override
	public void addAgent(IAgent agent) {
		// An agent whose id is already present replaces the earlier one; the id is read here, so
		// changing it later leaves the old key.
		agents.put(agent.getId(), agent);
	}

	@Override
	public IAgent getAgent(String id) {
		return agents.get(id);
	}

}
