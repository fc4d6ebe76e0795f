package dalnero.iLib.stats.markov.discrete.tree.R1;

import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovCtrlR1;
import dalnero.iLib.stats.markov.discrete.tree.ITreeMarkovCtrl;

/**
 * Tree of a controlled Markov process with real states.
 */
public interface ITreeMarkovCtrlR1<Y, N extends IStateMarkovCtrlR1<Y>>
		extends ITreeMarkovCtrl<Double, Y, N>, ITreeMarkovR1<N> {

}
