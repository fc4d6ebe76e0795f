package dalnero.iLib.math.optim.maxf.constrained;

/**
 * Methods of constrained maximisation.
 */
public enum ConstrainedSolverMethod {

	BARRIER("barrier");

	private final String label;

	private ConstrainedSolverMethod(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The method with the given label or name, ignoring case; null when there is none.
	 */
	public static ConstrainedSolverMethod getConstrainedSolverMethod(String method) {
		for(ConstrainedSolverMethod m : values())
			if(m.label.equalsIgnoreCase(method) || m.name().equalsIgnoreCase(method)) return m;
		return null;
	}
}
