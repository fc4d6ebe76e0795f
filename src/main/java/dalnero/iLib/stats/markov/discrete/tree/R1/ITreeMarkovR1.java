package dalnero.iLib.stats.markov.discrete.tree.R1;

import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;

import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;

/**
 * Tree of a Markov chain with real states; the period-0 node is the root.
 */
public interface ITreeMarkovR1<N extends IStateMarkovR1> extends ITreeDiscreteR1<N> {

}
