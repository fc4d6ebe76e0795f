package dalnero.iLib.math.optim.maxf.line;

/**
 * Methods of line search.
 */
public enum LineSolverMethod {

	BINARY_SEARCH("binary-search"),
	GRID_SEARCH("grid-search"),
	BACKTRACKING("backtracking");

	private final String label;

	private LineSolverMethod(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The method with the given label or name, ignoring case; null when there is none.
	 */
	public static LineSolverMethod getLineSearchMethod(String method) {
		for(LineSolverMethod m : values())
			if(m.label.equalsIgnoreCase(method) || m.name().equalsIgnoreCase(method)) return m;
		return null;
	}
}
