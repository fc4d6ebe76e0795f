/*
 * A short-rate tree typed on nodes that carry bond fields; all tree behaviour comes from
 * TreeDiffusionR1, and the constructor hands it the root node and the diffusion model.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.tree;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IShortRateModel;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;

import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.diffusion.tree.R1.TreeDiffusionR1;

/**
 * Tree of a short-rate diffusion.
 */
public class TreeShortRate<N extends IStateShortRate> extends TreeDiffusionR1<N> implements IShortRateModel<N> {

	public TreeShortRate(N root, IDiffusionModel diffusionModel) {
		super(root, diffusionModel);
	}

}
