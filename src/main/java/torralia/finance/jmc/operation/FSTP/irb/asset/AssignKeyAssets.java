/*
 * Builds a new one-entry LinkedHashMap from the key to the given assets collection. Each call
 * returns its own map, and the collection is placed in it without being rebuilt.
 */
package torralia.finance.jmc.operation.FSTP.irb.asset;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.Assets;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class AssignKeyAssets extends OperatorPair<String, Assets<Asset>, Map<String, Assets<Asset>>> {
	
	@Override
	public Map<String, Assets<Asset>> transform(String key, Assets<Asset> assets ) {
		Map<String, Assets<Asset>> map = new LinkedHashMap<>();
		map.put(key, assets);
		return map;
	}

	@Override
	public String getDescription() {
		return "Return the mapping key => assets";
	}

}
