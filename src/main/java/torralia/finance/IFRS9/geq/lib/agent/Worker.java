/*
 * A worker agent: the constructor fixes its type, and clone makes a new Worker for the inherited
 * clone to fill, keeping the subclass.
 */
package torralia.finance.IFRS9.geq.lib.agent;

import java.util.Date;

import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;

public class Worker extends Agent {

	public Worker() {
		type = AgentType.WORKER;
	}

	@Override
	public IAgent clone(Date date, boolean cloneChildren) {
		Worker agent = new Worker();
		clone(date, agent, cloneChildren);
		return agent;
	}

}
