package dalnero.iLib.math.optim.maxf;

/**
 * Keys of the iteration summary of a solver: the iterates x and their values F(x).
 */
public enum SummaryParameter {

	SUMMARY_X("x"),
	SUMMARY_FX("fx");

	private final String label;

	private SummaryParameter(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
