package dalnero.iLib.math.optim.maxf.unconstrained;

/**
 * Methods of unconstrained maximisation.
 */
public enum UnconstrainedSolverMethod {

	GAUSS_SEIDEL("gauss-seidel");

	private final String label;

	private UnconstrainedSolverMethod(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The method with the given label or name, ignoring case; null when there is none.
	 */
	public static UnconstrainedSolverMethod getUnconstrainedSolverMethod(String method) {
		for(UnconstrainedSolverMethod m : values())
			if(m.label.equalsIgnoreCase(method) || m.name().equalsIgnoreCase(method)) return m;
		return null;
	}
}
