package dalnero.iLib.math.optim.maxf.constrained;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.ISolver;
import dalnero.iLib.math.optim.maxf.unconstrained.IUnconstrainedSolver;

/**
 * Maximiser of a function over the points x of the box [a, b] where every constraint
 * g(x) >= 0 holds.
 */
public interface IConstrainedSolver extends ISolver {

	/** Parameter: the first barrier weight. */
	public static final String KEY_MU = "mu";

	/** Parameter: the factor applied to the barrier weight after each iteration. */
	public static final String KEY_MU_FACTOR = "mu-factor";

	/** Parameter: the solver stops once the barrier weight is below this value. */
	public static final String KEY_MU_MIN = "mu-min";

	public void setUnconstrainedSolver(IUnconstrainedSolver unconstrainedSolver);

	/**
	 * Sets a parameter by its label; every parameter also goes on to the unconstrained solver.
	 */
	public void setParameter(String name, Number value);

	public List<Double> getArgMax(IFunctionX<List<Double>, Double> F, List<IFunctionX<List<Double>, Double>> G,
			List<Double> x0, List<Double> a, List<Double> b);
}
