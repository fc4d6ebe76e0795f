/*
 * Shared state of the Rn solvers: the last solution, which subclasses set, and a summary of the
 * iterates of the last run.
 */
package dalnero.lib.math.optim.maxf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalnero.iLib.math.optim.maxf.ISolver;
import dalnero.iLib.math.optim.maxf.SummaryParameter;

/**
 * Base of the Rn solvers: the last solution and the iterates of the last run.
 */
public abstract class Solver implements ISolver {

	protected List<Double> solution;

	protected HashMap<String, List<Object>> iterationSummary = new HashMap<String, List<Object>>();

	@Override
	public List<Double> getSolution() {
		return solution;
	}

	@Override
	public HashMap<String, List<Object>> getIterationSummary() {
		return iterationSummary;
	}

	/**
	 * Adds x and f(x) together, so index k of both lists is the same iterate. Each list is made on
	 * first use.
	 */
	protected void record(List<Double> x, Double fx) {
		iterationSummary.computeIfAbsent(SummaryParameter.SUMMARY_X.getLabel(), key -> new ArrayList<Object>()).add(x);
		iterationSummary.computeIfAbsent(SummaryParameter.SUMMARY_FX.getLabel(), key -> new ArrayList<Object>()).add(fx);
	}
}
