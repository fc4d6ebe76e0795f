/*
 * Forward pass over a Markov tree whose nodes are grouped by period in getNodes. Call setModel
 * before runStateDistribution. METHOD_MEAN reads the stored distribution, so it returns an empty
 * list until a distribution has been run. setParameters merges into the existing map instead of
 * replacing it.
 */
package dalnero.lib.stats.markov.discrete.calculator.R1;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovR1;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovR1;

/**
 * Forward calculations on a Markov tree: node probabilities (root = 1, then each node passes its
 * probability to its children by the default child probabilities) and expected states.
 */
public class CalculatorMarkovR1<N extends IStateMarkovR1> implements ICalculatorMarkovR1<N> {

	protected ITreeMarkovR1<N>					markovProcess;
	protected Map<String, Object>				parameters			= new LinkedHashMap<>();
	protected Map<Integer, Map<N, Double>>		stateDistribution	= new LinkedHashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public void setModel(Object model) {
		this.markovProcess = (ITreeMarkovR1<N>) model;
	}

	@Override
	public void setParameters(Map<String, Object> params) {
		parameters.putAll(params);
	}

	@Override
	public void runStateDistribution() {
		stateDistribution = new LinkedHashMap<>();
		Map<Integer, List<N>> nodes = markovProcess.getNodes();
		Map<N, Double> p = new LinkedHashMap<>();
		// The root is the first node of period 0 and starts with probability 1.
		p.put(nodes.get(0).get(0), 1.0);
		// The loop stops at the first missing period, so periods must be numbered 0, 1, 2 and so
		// on without gaps.
		for (int t = 0; nodes.containsKey(t); t++) {
			Map<N, Double> pt = new LinkedHashMap<>();
			Map<N, Double> pnext = new LinkedHashMap<>();
			List<N> list = new ArrayList<>(nodes.get(t));
			// Sorting by state makes the cumulative probability a distribution function in x:
			// states 1, 2, 3 with p 0.2, 0.5, 0.3 get 0.2, 0.7, 1.0.
			list.sort(Comparator.comparing(N::getState));
			double cumulative = 0;
			for (N node : list) {
				// A node that no parent reaches gets probability 0.
				double pi = p.getOrDefault(node, 0.0);
				cumulative += pi;
				node.setStateProbability(pi);
				node.setStateCumulativeProbability(cumulative);
				pt.put(node, pi);
				Map<N, Double> children = node.getChildProbabilities();
				for (Map.Entry<N, Double> e : children.entrySet())
					pnext.merge(e.getKey(), pi * e.getValue(), Double::sum);
			}
			stateDistribution.put(t, pt);
			p = pnext;
		}
	}

	/**
	 * METHOD_STATE_DISTRIBUTION returns the distribution by period, METHOD_MEAN the expected state
	 * of each period.
	 */
	@Override
	public Object runCalculator(String method) {
		if (method.equals(METHOD_STATE_DISTRIBUTION)) {
			runStateDistribution();
			return stateDistribution;
		} else if (method.equals(METHOD_MEAN)) {
			List<Double> mean = new ArrayList<>();
			// Each period's mean is the sum of state times probability: states 1, 2, 3 with p 0.2,
			// 0.5, 0.3 give 0.2 + 1.0 + 0.9 = 2.1.
			for (Map<N, Double> pt : stateDistribution.values()) {
				double m = 0;
				for (Map.Entry<N, Double> e : pt.entrySet())
					m += e.getKey().getState() * e.getValue();
				mean.add(m);
			}
			return mean;
		}
		// Any other method name returns null.
		return null;
	}

	@Override
	public ITreeMarkovR1<N> getMarkovProcess() {
		return markovProcess;
	}

	@Override
	public Map<Integer, Map<N, Double>> getStateDistribution() {
		return stateDistribution;
	}
}
