package dalnero.iLib.stats.markov.diffusion.state.R1;

import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovCtrlR1;

/**
 * A state of a (controlled) one-dimensional diffusion tree; state actions are real numbers.
 */
public interface IStateDiffusionCtrlR1 extends IStateMarkovCtrlR1<Double> {

}
