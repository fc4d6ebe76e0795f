/*
 * A household agent: the constructor fixes its type, and clone makes a new Household for the
 * inherited clone to fill, keeping the subclass.
 */
package torralia.finance.IFRS9.geq.lib.agent;

import java.util.Date;

import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;

public class Household extends Agent {

	public Household() {
		type = AgentType.HOUSEHOLD;
	}

	@Override
	public IAgent clone(Date date, boolean cloneChildren) {
		Household agent = new Household();
		clone(date, agent, cloneChildren);
		return agent;
	}

}
