/*
 * A consumer agent: the constructor fixes its type, and clone makes a new Consumer for the
 * inherited clone to fill, so the copy keeps its subclass.
 */
package torralia.finance.IFRS9.geq.lib.agent;

import java.util.Date;

import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;

public class Consumer extends Agent {

	public Consumer() {
		type = AgentType.CONSUMER;
	}

	@Override
	public IAgent clone(Date date, boolean cloneChildren) {
		Consumer agent = new Consumer();
		clone(date, agent, cloneChildren);
		return agent;
	}

}
