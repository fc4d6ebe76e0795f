package dalnero.lib.math.optim.maxf.line;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.line.LineSolverMethod;

/**
 * Line search from a towards b: a step that raises the function is taken, forwards or
 * backwards, and the step is halved when neither direction does, until it is shorter than
 * the precision. The result is never worse than a.
 */
public class Backtracking extends LineSolver {

	public Backtracking() {
		lineSolverMethod = LineSolverMethod.BACKTRACKING;
	}

	@Override
	public List<Double> getArgMaxFLineSearch(IFunctionX<List<Double>, Double> fun, List<Double> a, List<Double> b) {
		List<Double> d = difference(a, b);
		double len = normdiff(a, b), t = 0, s = 1;
		double ft = fun.value(shift(a, d, t));
		while(s*len > dxEps) {
			double tUp = Math.min(1, t + s), tDown = Math.max(0, t - s);
			double fUp = fun.value(shift(a, d, tUp)), fDown = fun.value(shift(a, d, tDown));
			if(fUp > ft && !(fDown > fUp)) {
				t = tUp;
				ft = fUp;
			}
			else if(fDown > ft) {
				t = tDown;
				ft = fDown;
			}
			else
				s /= 2;
			addIterationSummary(shift(a, d, t), ft);
		}
		count++;
		solution = shift(a, d, t);
		return solution;
	}
}
