/*
 * Narrows the Markov calculator to real states, fixing the state type to Double.
 */
package dalnero.iLib.stats.markov.discrete.calculator.R1;

import dalnero.iLib.stats.markov.discrete.calculator.ICalculatorMarkov;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovR1;

/**
 * Calculator on a Markov tree with real states.
 */
public interface ICalculatorMarkovR1<N extends IStateMarkovR1> extends ICalculatorMarkov<Double, N> {

	/**
	 * Narrows the return type so callers get the real-state tree without a cast.
	 */
	public ITreeMarkovR1<N> getMarkovProcess();
}
