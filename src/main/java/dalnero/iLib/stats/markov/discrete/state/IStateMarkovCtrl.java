package dalnero.iLib.stats.markov.discrete.state;

import java.util.Map;
import java.util.Set;

/**
 * A Markov state whose child probabilities depend on the action taken at the state. The plain
 * child probabilities of IStateMarkov are those of the tree's default action.
 */
public interface IStateMarkovCtrl<X, Y> extends IStateMarkov<X> {

	public <N extends IStateMarkov<X>> void setChildProbabilities(IActionMarkov<Y> action, Map<N, Double> nextMap);

	/**
	 * @return the child probabilities under the action, empty when the action is not available.
	 */
	public <N extends IStateMarkov<X>> Map<N, Double> getChildProbabilities(IActionMarkov<Y> action);

	/**
	 * @return the actions available at the state, in the order they were set.
	 */
	public Set<IActionMarkov<Y>> getActions();
}
