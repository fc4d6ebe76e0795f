package jkr.datalink.iApp.input;

/**
 * Roles of input data: regressors X and dependent variable y.
 */
public enum DataInputType {
	X("X"),
	y("y");

	private final String label;

	private DataInputType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
