package torralia.finance.IFRS9.geq.iLib.agent;

/**
 * A set of agents by id.
 */
public interface IAgents {

	public void addAgent(IAgent agent);

	/**
	 * @return the agent with the id, or null.
	 */
	public IAgent getAgent(String id);

}
