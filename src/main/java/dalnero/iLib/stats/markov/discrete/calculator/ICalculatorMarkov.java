package dalnero.iLib.stats.markov.discrete.calculator;

import java.util.Map;

import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

import dalnero.iLib.stats.markov.discrete.state.IStateMarkov;

/**
 * Calculator on the tree of a Markov process.
 */
public interface ICalculatorMarkov<X, N extends IStateMarkov<X>> {

	/** method: probabilities of the nodes, period by period, from the root */
	public static final String METHOD_STATE_DISTRIBUTION = "state-distribution";

	/** method: expected state of each period */
	public static final String METHOD_MEAN = "mean";

	/**
	 * @param model the Markov tree
	 */
	public void setModel(Object model);

	public void setParameters(Map<String, Object> params);

	/**
	 * Sets the probability and the cumulative probability (within its period, by increasing
	 * state) of every node.
	 */
	public void runStateDistribution();

	/**
	 * @return the result of the method, null for an unknown method.
	 */
	public Object runCalculator(String method);

	public ITreeDiscreteX<X, N> getMarkovProcess();

	/**
	 * @return the node probabilities by period.
	 */
	public Map<Integer, Map<N, Double>> getStateDistribution();
}
