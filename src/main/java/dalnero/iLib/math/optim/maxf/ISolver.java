package dalnero.iLib.math.optim.maxf;

import java.util.HashMap;
import java.util.List;

/**
 * Solver of a maximisation problem over Rn.
 */
public interface ISolver {

	/**
	 * The argmax found by the last run.
	 */
	public List<Double> getSolution();

	/**
	 * The iterates of the runs, keyed by the {@link SummaryParameter} labels.
	 */
	public HashMap<String, List<Object>> getIterationSummary();
}
