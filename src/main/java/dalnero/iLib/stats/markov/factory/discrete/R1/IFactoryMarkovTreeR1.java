package dalnero.iLib.stats.markov.factory.discrete.R1;

import java.util.Map;

import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovR1;
import dalnero.lib.stats.markov.exception.MarkovException;

/**
 * Builds the tree of a discrete Markov chain.
 */
public interface IFactoryMarkovTreeR1<N extends IStateMarkovR1> {

	/**
	 * @param id		identifier of the tree
	 * @param T			number of periods, period 0 included
	 * @param x0		initial state, one of the states
	 * @param states	list (or map values) of the states
	 * @param Qx		transition probabilities, see IMarkovConverter.toTransitions
	 * @param params	tree parameters
	 */
	public ITreeMarkovR1<N> buildMarkovTree(String id, int T, double x0, Object states, Object Qx,
			Map<String, Object> params) throws MarkovException;
}
