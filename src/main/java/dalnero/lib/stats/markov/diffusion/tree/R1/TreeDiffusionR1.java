/*
 * Controlled Markov tree over real states that also keeps the diffusion model it was built from,
 * which callers can read back through getDiffusionModel.
 */
package dalnero.lib.stats.markov.diffusion.tree.R1;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.discrete.tree.R1.TreeMarkovCtrlR1;

/**
 * Tree of a discretised diffusion, keeping the model it was built from.
 */
public class TreeDiffusionR1<N extends IStateDiffusionCtrlR1> extends TreeMarkovCtrlR1<Double, N>
		implements ITreeDiffusionR1<N> {

	protected IDiffusionModel diffusionModel;

	/**
	 * The root goes to the parent tree, and the model is stored here as given.
	 */
	public TreeDiffusionR1(N root, IDiffusionModel diffusionModel) {
		super(root);
		this.diffusionModel = diffusionModel;
	}

	@Override
	public IDiffusionModel getDiffusionModel() {
		return diffusionModel;
	}
}
