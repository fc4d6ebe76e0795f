package dalnero.lib.math.optim.maxf.line;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.line.LineSolverMethod;

/**
 * Line search on [a, b] by a grid of step delta, then grids of the same size around the best
 * point, until the grid step is below the precision. The ends a and b are grid points.
 */
public class GridSearch extends LineSolver {

	public GridSearch() {
		lineSolverMethod = LineSolverMethod.GRID_SEARCH;
	}

	@Override
	public List<Double> getArgMaxFLineSearch(IFunctionX<List<Double>, Double> fun, List<Double> a, List<Double> b) {
		List<Double> d = difference(a, b);
		double len = normdiff(a, b), lo = 0, hi = 1, tBest = 0;
		int n = (int) Math.max(4, Math.min(1000, Math.ceil(len/delta)));
		double fBest = fun.value(shift(a, d, tBest));
		while((hi - lo)*len > dxEps) {
			double h = (hi - lo)/n;
			for(int k = 0; k <= n; k++) {
				double fk = fun.value(shift(a, d, lo + k*h));
				if(fk > fBest) {
					fBest = fk;
					tBest = lo + k*h;
				}
			}
			lo = Math.max(0, tBest - h);
			hi = Math.min(1, tBest + h);
			addIterationSummary(shift(a, d, tBest), fBest);
		}
		count++;
		solution = shift(a, d, tBest);
		return solution;
	}
}
