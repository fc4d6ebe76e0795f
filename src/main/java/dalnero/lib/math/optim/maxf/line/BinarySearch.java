package dalnero.lib.math.optim.maxf.line;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.line.LineSolverMethod;

/**
 * Line search on [a, b] by bisection on the sign of the slope along the segment (a central
 * difference of step delta); it finds the maximum of functions that rise then fall.
 */
public class BinarySearch extends LineSolver {

	public BinarySearch() {
		lineSolverMethod = LineSolverMethod.BINARY_SEARCH;
	}

	@Override
	public List<Double> getArgMaxFLineSearch(IFunctionX<List<Double>, Double> fun, List<Double> a, List<Double> b) {
		List<Double> d = difference(a, b);
		double len = normdiff(a, b), lo = 0, hi = 1;
		double h = (len > 0) ? delta/len : 0;
		while((hi - lo)*len > dxEps) {
			double t = (lo + hi)/2;
			double slope = fun.value(shift(a, d, t + h)) - fun.value(shift(a, d, t - h));
			if(slope > 0)
				lo = t;
			else
				hi = t;
			if(saveIterations)
				addIterationSummary(shift(a, d, t), fun.value(shift(a, d, t)));
		}
		count++;
		solution = shift(a, d, (lo + hi)/2);
		return solution;
	}
}
