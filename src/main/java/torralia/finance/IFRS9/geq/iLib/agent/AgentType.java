package torralia.finance.IFRS9.geq.iLib.agent;

/**
 * Kinds of agents of the economy.
 */
public enum AgentType {
	HOUSEHOLD("household"),
	CONSUMER("consumer"),
	WORKER("worker"),
	FIRM("firm");

	final String label;

	AgentType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
