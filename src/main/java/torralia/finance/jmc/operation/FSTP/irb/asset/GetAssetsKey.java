/*
 * Operator taking an asset collection and a key string; its transform returns null for every
 * input, whatever the collection or key.
 */
package torralia.finance.jmc.operation.FSTP.irb.asset;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.Assets;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class GetAssetsKey extends OperatorPair<Assets<Asset>, String, Object>{

	public GetAssetsKey() {
		super();
	}

	@Override
	public Object transform(Assets<Asset> assets, String key) {
		return null;
	}

	@Override
	public String getDescription() {
		return "Retrieve assets fields information to be saved to output files.";
	}
	
}
