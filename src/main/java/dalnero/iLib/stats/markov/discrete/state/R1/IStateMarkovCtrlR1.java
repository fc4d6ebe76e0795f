package dalnero.iLib.stats.markov.discrete.state.R1;

import dalnero.iLib.stats.markov.discrete.state.IStateMarkovCtrl;

/**
 * A controlled Markov state with a real value.
 */
public interface IStateMarkovCtrlR1<Y> extends IStateMarkovCtrl<Double, Y>, IStateMarkovR1 {

}
