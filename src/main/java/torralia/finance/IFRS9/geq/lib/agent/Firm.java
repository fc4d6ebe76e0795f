/*
 * A firm agent with a free-text firm type; clone builds a new Firm and passes it to the inherited
 * clone(date, agent, cloneChildren) to fill.
 */
package torralia.finance.IFRS9.geq.lib.agent;

import java.util.Date;

import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;
import torralia.finance.IFRS9.geq.iLib.agent.IFirm;

public class Firm extends Agent implements IFirm {

	/**
	 * Null until setFirmType is called.
	 */
	protected String firmType;

	public Firm() {
		type = AgentType.FIRM;
	}

	@Override
	public void setFirmType(String firmType) {
		this.firmType = firmType;
	}

	@Override
	public String getFirmType() {
		return firmType;
	}

	@Override
	public IAgent clone(Date date, boolean cloneChildren) {
		Firm agent = new Firm();
		clone(date, agent, cloneChildren);
		return agent;
	}

}
