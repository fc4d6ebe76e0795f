package torralia.finance.FSTP.ov.process;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.state.State;

import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.diffusion.tree.R1.TreeDiffusionR1;

/**
 * Diffusion tree of an asset value, with the asset it was built for.
 */
public class AssetTree extends TreeDiffusionR1<State> {

	private Asset asset;

	public AssetTree(State root, IDiffusionModel diffusionModel) {
		super(root, diffusionModel);
	}

	public void setAsset(Asset asset) {
		this.asset = asset;
	}

	public Asset getAsset() {
		return asset;
	}

}
