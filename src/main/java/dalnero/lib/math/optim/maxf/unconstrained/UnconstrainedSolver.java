package dalnero.lib.math.optim.maxf.unconstrained;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.line.ILineSolver;
import dalnero.iLib.math.optim.maxf.line.LineSolverMethod;
import dalnero.iLib.math.optim.maxf.unconstrained.IUnconstrainedSolver;
import dalnero.iLib.math.optim.maxf.unconstrained.UnconstrainedSolverMethod;
import dalnero.lib.math.optim.maxf.Solver;
import dalnero.lib.math.optim.maxf.line.LineSolver;

/**
 * Gauss-Seidel maximiser over a box: each iteration searches along every coordinate in turn,
 * towards both bounds, then along the move the whole iteration made. A move is kept only when
 * it raises the function. Each iteration is recorded in the iteration summary.
 */
public class UnconstrainedSolver extends Solver implements IUnconstrainedSolver {

	protected ILineSolver lineSolver = LineSolver.newInstance(LineSolverMethod.BACKTRACKING);

	protected double tolerance = 1.0e-6;

	protected int maxIter = 1000;

	public static IUnconstrainedSolver newInstance(UnconstrainedSolverMethod method) {
		return new UnconstrainedSolver();
	}

	@Override
	public void setLineSolver(ILineSolver lineSolver) {
		this.lineSolver = lineSolver;
	}

	@Override
	public void setParameter(String name, Number value) {
		if(name.equals(KEY_TOLERANCE))
			tolerance = value.doubleValue();
		else if(name.equals(KEY_MAX_ITER))
			maxIter = value.intValue();
		lineSolver.setParameter(name, value);
	}

	@Override
	public List<Double> getArgMax(IFunctionX<List<Double>, Double> F, List<Double> x0, List<Double> a, List<Double> b) {
		List<Double> x = new ArrayList<Double>(x0);
		iterationSummary.clear();
		for(int k = 0; k < maxIter; k++) {
			List<Double> xk = new ArrayList<Double>(x);
			for(int i = 0; i < x.size(); i++) {
				List<Double> xa = new ArrayList<Double>(x), xb = new ArrayList<Double>(x);
				xa.set(i, a.get(i));
				xb.set(i, b.get(i));
				x = searchLine(F, x, xa);
				x = searchLine(F, x, xb);
			}
			x = searchLine(F, x, toBound(xk, x, a, b));
			record(x, F.value(x));
			double move = 0;
			for(int i = 0; i < x.size(); i++) move = Math.max(move, Math.abs(x.get(i) - xk.get(i)));
			if(move < tolerance)
				break;
		}
		solution = x;
		return solution;
	}

	/**
	 * The best point of the segment [x, y] found by the line solver, or x when it is no better.
	 */
	private List<Double> searchLine(IFunctionX<List<Double>, Double> F, List<Double> x, List<Double> y) {
		if(x.equals(y))
			return x;
		List<Double> z = lineSolver.getArgMaxFLineSearch(F, x, y);
		return (F.value(z) > F.value(x)) ? z : x;
	}

	/**
	 * The point where the ray from x0 through x leaves the box [a, b].
	 */
	private List<Double> toBound(List<Double> x0, List<Double> x, List<Double> a, List<Double> b) {
		double t = Double.POSITIVE_INFINITY;
		for(int i = 0; i < x.size(); i++) {
			double di = x.get(i) - x0.get(i);
			if(di != 0)
				t = Math.min(t, ((di > 0 ? b.get(i) : a.get(i)) - x.get(i))/di);
		}
		if(Double.isInfinite(t))
			return x;
		Double[] y = new Double[x.size()];
		for(int i = 0; i < y.length; i++) y[i] = x.get(i) + t*(x.get(i) - x0.get(i));
		return Arrays.asList(y);
	}
}
