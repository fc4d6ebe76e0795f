/*
 * Joins a controlled Markov tree with real states and real state actions to the diffusion model
 * that tree discretises.
 */
package dalnero.iLib.stats.markov.diffusion.tree.R1;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;

/**
 * Tree of a discretised one-dimensional diffusion.
 */
public interface ITreeDiffusionR1<N extends IStateDiffusionCtrlR1> extends ITreeMarkovCtrlR1<Double, N> {

	/**
	 * The model the tree was built from.
	 */
	public IDiffusionModel getDiffusionModel();
}
