package dalnero.iLib.math.optim.maxf.line;

/**
 * Parameters of line searches, by their labels: the precision in x, the step of finite
 * differences and grids, and a positive flag to save the iterates.
 */
public enum LineSearchParameter {

	EPSILON("epsilon"),
	DELTA("delta"),
	SAVE_ITER("save-iter");

	private final String label;

	private LineSearchParameter(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
