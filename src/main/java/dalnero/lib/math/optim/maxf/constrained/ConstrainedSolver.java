package dalnero.lib.math.optim.maxf.constrained;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.math.optim.maxf.constrained.ConstrainedSolverMethod;
import dalnero.iLib.math.optim.maxf.constrained.IConstrainedSolver;
import dalnero.iLib.math.optim.maxf.unconstrained.IUnconstrainedSolver;
import dalnero.lib.math.optim.maxf.Solver;
import dalnero.lib.math.optim.maxf.unconstrained.UnconstrainedSolver;
import dalnero.iLib.math.optim.maxf.unconstrained.UnconstrainedSolverMethod;

/**
 * Barrier maximiser: maximises F(x) + mu*sum(log g(x)) with the unconstrained solver, from the
 * previous solution, for mu shrinking by a factor until it is below a minimum. The barrier is
 * minus infinity where a constraint fails, so the iterates stay feasible when x0 is strictly
 * feasible. Each iteration is recorded in the iteration summary.
 */
public class ConstrainedSolver extends Solver implements IConstrainedSolver {

	protected IUnconstrainedSolver unconstrainedSolver = UnconstrainedSolver.newInstance(UnconstrainedSolverMethod.GAUSS_SEIDEL);

	protected double mu = 1d;

	protected double muFactor = 0.1;

	protected double muMin = 1.0e-6;

	public static IConstrainedSolver newInstance(ConstrainedSolverMethod method) {
		return new ConstrainedSolver();
	}

	@Override
	public void setUnconstrainedSolver(IUnconstrainedSolver unconstrainedSolver) {
		this.unconstrainedSolver = unconstrainedSolver;
	}

	@Override
	public void setParameter(String name, Number value) {
		if(name.equals(KEY_MU))
			mu = value.doubleValue();
		else if(name.equals(KEY_MU_FACTOR))
			muFactor = value.doubleValue();
		else if(name.equals(KEY_MU_MIN))
			muMin = value.doubleValue();
		unconstrainedSolver.setParameter(name, value);
	}

	@Override
	public List<Double> getArgMax(final IFunctionX<List<Double>, Double> F, final List<IFunctionX<List<Double>, Double>> G,
			List<Double> x0, List<Double> a, List<Double> b) {
		List<Double> x = x0;
		iterationSummary.clear();
		for(double m = mu; ; m *= muFactor) {
			final double w = m;
			IFunctionX<List<Double>, Double> B = new FactoryFunctionX.TemplateFunction<List<Double>, Double>() {
				@Override
				public Double value(List<Double> y) {
					double v = F.value(y);
					for(IFunctionX<List<Double>, Double> g : G) {
						double gy = g.value(y);
						v += (gy > 0) ? w*Math.log(gy) : Double.NEGATIVE_INFINITY;
					}
					return v;
				}
			};
			x = unconstrainedSolver.getArgMax(B, x, a, b);
			record(x, F.value(x));
			if(m < muMin || muFactor >= 1)
				break;
		}
		solution = x;
		return solution;
	}
}
