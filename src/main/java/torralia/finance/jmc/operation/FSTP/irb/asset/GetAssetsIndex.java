/*
 * Picks one asset from a collection by position, clamping the requested index into the range of
 * the list.
 */
package torralia.finance.jmc.operation.FSTP.irb.asset;

import java.util.List;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.Assets;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class GetAssetsIndex extends OperatorPair<Assets<Asset>, Number, Asset> {
	
	@Override
	public Asset transform(Assets<Asset> assets, Number index) {
		List<Asset> list = assets.getAssets();
		// The index is truncated to an int and then clamped; with five assets, -2 gives the first
		// asset, 2.9 gives index 2 and 9 gives the last.
		int clampedIndex = Math.max(0, Math.min(list.size() - 1, index.intValue()));
		return list.get(clampedIndex);
	}

	@Override
	public String getDescription() {
		return "Return the asset from the list of assets at given index";
	}

}
