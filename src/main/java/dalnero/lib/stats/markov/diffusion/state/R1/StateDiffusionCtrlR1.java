/*
 * One node of a controlled Markov tree with real states. It keeps two transition tables.
 * childProbabilities is the default one, used by next() and by forward calculators.
 * actionProbabilities holds one child map per action, and its keys are the node's available
 * actions. The probability fields stay null until a calculator fills them in. Identity equality
 * lets nodes with the same state, mode and period remain separate hash keys.
 */
package dalnero.lib.stats.markov.diffusion.state.R1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.discrete.state.IStateMarkov;
import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * Node of a Markov tree with a real state: value, mode, period, probabilities and the child
 * probabilities under each action. Two nodes are equal only when they are the same node, since a
 * state recurs in many periods and modes.
 */
public class StateDiffusionCtrlR1 extends TreeNode<Double> implements IStateDiffusionCtrlR1 {

	protected double													value;
	protected Integer													mode;
	/**
	 * Boxed so that null means the value has not been computed yet.
	 */
	protected Double													stateProbability;
	protected Double													stateCumulativeProbability;
	/**
	 * Its insertion order fixes the order in which next() adds up probabilities.
	 */
	protected Map<IStateMarkov<Double>, Double>							childProbabilities	= new LinkedHashMap<>();
	protected Map<IActionMarkov<Double>, Map<IStateMarkov<Double>, Double>>	actionProbabilities	= new LinkedHashMap<>();

	@Override
	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public void setMode(Integer mode) {
		this.mode = mode;
	}

	@Override
	public Integer getMode() {
		return mode;
	}

	@Override
	public void setStateProbability(double probability) {
		this.stateProbability = probability;
	}

	@Override
	public Double getStateProbability() {
		return stateProbability;
	}

	@Override
	public void setStateCumulativeProbability(double probability) {
		this.stateCumulativeProbability = probability;
	}

	@Override
	public Double getStateCumulativeProbability() {
		return stateCumulativeProbability;
	}

	/**
	 * Draws a child by the probabilities of the default action; null at the end of a path.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <N extends IStateMarkov<Double>> N next() {
		// Inverse-transform draw: u in [0, 1) is compared with the running sum. With children at
		// 0.3 and 0.7 and u = 0.5, it stops at the second child, since 0.3 <= 0.5 < 1.0.
		double u = Math.random(), c = 0;
		// If the sum ends just below u, the loop finishes without a break and the last child is
		// returned; with no children this stays null.
		IStateMarkov<Double> last = null;
		for (Map.Entry<IStateMarkov<Double>, Double> e : childProbabilities.entrySet()) {
			last = e.getKey();
			c += e.getValue();
			if (u < c)
				break;
		}
		return (N) last;
	}

	@Override
	public <N extends IStateMarkov<Double>> void setChildProbabilities(Map<N, Double> nextMap) {
		// Copied, so later changes to the caller's map do not alter this node.
		childProbabilities = new LinkedHashMap<>(nextMap);
	}

	@Override
	public <N extends IStateMarkov<Double>> Double getChildProbability(N child) {
		return childProbabilities.get(child);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends IStateMarkov<Double>> Map<N, Double> getChildProbabilities() {
		return (Map<N, Double>) (Map<?, Double>) childProbabilities;
	}

	@Override
	public <N extends IStateMarkov<Double>> void setChildProbabilities(IActionMarkov<Double> action, Map<N, Double> nextMap) {
		// Putting a map registers the action in getActions; setting it again replaces the earlier
		// map.
		actionProbabilities.put(action, new LinkedHashMap<>(nextMap));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends IStateMarkov<Double>> Map<N, Double> getChildProbabilities(IActionMarkov<Double> action) {
		// An unknown action gets an empty map instead of null; that map is not stored, so the
		// action does not appear in getActions.
		Map<IStateMarkov<Double>, Double> p = actionProbabilities.getOrDefault(action, new LinkedHashMap<>());
		return (Map<N, Double>) (Map<?, Double>) p;
	}

	@Override
	public Set<IActionMarkov<Double>> getActions() {
		// The live key set, so actions added later show up in it.
		return actionProbabilities.keySet();
	}

	@Override
	public boolean equals(Object o) {
		// Kept consistent with hashCode below; both use object identity.
		return this == o;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	@Override
	public String toString() {
		return "[t=" + getPeriod() + ", x=" + getState() + ", mode=" + mode + "]";
	}
}
