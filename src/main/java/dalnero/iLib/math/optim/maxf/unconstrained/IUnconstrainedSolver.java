package dalnero.iLib.math.optim.maxf.unconstrained;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.ISolver;
import dalnero.iLib.math.optim.maxf.line.ILineSolver;

/**
 * Maximiser of a function over the box [a, b] of Rn, by line searches.
 */
public interface IUnconstrainedSolver extends ISolver {

	/** Parameter: the solver stops when an iteration moves x by less (max norm). */
	public static final String KEY_TOLERANCE = "tolerance";

	/** Parameter: the largest number of iterations. */
	public static final String KEY_MAX_ITER = "max-iter";

	public void setLineSolver(ILineSolver lineSolver);

	/**
	 * Sets a parameter by its label; every parameter also goes on to the line solver.
	 */
	public void setParameter(String name, Number value);

	public List<Double> getArgMax(IFunctionX<List<Double>, Double> F, List<Double> x0, List<Double> a, List<Double> b);
}
