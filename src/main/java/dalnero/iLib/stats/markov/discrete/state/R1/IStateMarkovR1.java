package dalnero.iLib.stats.markov.discrete.state.R1;

import dalnero.iLib.stats.markov.discrete.state.IStateMarkov;

/**
 * A Markov state with a real value.
 */
public interface IStateMarkovR1 extends IStateMarkov<Double> {

}
