/*
 * Builds a new one-entry map from the given key to the given asset. Each call returns its own
 * LinkedHashMap, so callers never share a map.
 */
package torralia.finance.jmc.operation.FSTP.irb.asset;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class AssignKeyAsset extends OperatorPair<String, Asset, Map<String, Asset>> {
	
	@Override
	public Map<String, Asset> transform(String key, Asset asset) {
		Map<String, Asset> map = new LinkedHashMap<>();
		map.put(key, asset);
		return map;
	}

	@Override
	public String getDescription() {
		return "Return the mapping key => asset";
	}

}
