/*
 * Turns an asset's inputs into array form for output, chosen by key. One key converts the single
 * asset. The other converts the asset followed by, when it is a market, each of its firms, passing
 * the asset's getRf value for the whole list. Any other key gives null.
 */
package torralia.finance.jmc.operation.FSTP.irb.asset;

import java.util.ArrayList;
import java.util.List;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.market.Market;
import torralia.finance.FSTP.irb.utils.converter.AssetConverter;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Retrieves (raw) input information of an asset (or market and its firms).
 */
public class GetAssetKey  extends OperatorPair<Asset, String, Object>{
	public static final String KEY_ASSET_INPUT_DATA = "asset-input-data";
	public static final String KEY_ASSETS_INPUT_DATA = "assets-input-data";

	public GetAssetKey() {
		super();
	}
	
	@Override
	public Object transform(Asset asset, String key) {
		if (key.equals(KEY_ASSET_INPUT_DATA)) {
			return AssetConverter.assetInputsToArray(asset);
		}
		if (key.equals(KEY_ASSETS_INPUT_DATA)) {
			// The asset itself always comes first in the list, followed by the firms in the order
			// getFirms returns them.
			List<Asset> assets = new ArrayList<>();
			assets.add(asset);
			if (asset instanceof Market) {
				for (Firm firm : ((Market) asset).getFirms()) {
					assets.add(firm);
				}
			}
			return AssetConverter.assetsInputsToArray(assets, asset.getRf());
		}
		return null;
	}

	@Override
	public String getDescription() {
		return "Retrieve asset fields information to be saved to output files.";
	} 	
}
