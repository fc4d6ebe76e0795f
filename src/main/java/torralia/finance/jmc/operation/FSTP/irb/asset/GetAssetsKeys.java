/*
 * Exports one value of every asset in a collection as an array, with the field named by the
 * field-name entry of the parameter map. Only the state distribution and state price names are
 * passed on to AssetValueConverter; any other name gives null.
 */
package torralia.finance.jmc.operation.FSTP.irb.asset;

import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.Assets;
import torralia.finance.FSTP.irb.utils.converter.AssetValueConverter;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class GetAssetsKeys extends OperatorPair<Assets<Asset>, Map<String, Object>, Object> {

	public static final String KEY_STATE_DISTRIBUTION = "state-distribution";
	public static final String KEY_STATE_PRICES = "state-prices";
	public static final String PARAM_FIELD_NAME = "field-name";
	
	@Override
	public Object transform(Assets<Asset> assets, Map<String, Object> params) {
		// The field-name entry has to be present, because equals is called on the name it holds.
		String key = (String) params.get(PARAM_FIELD_NAME);
		if (key.equals(KEY_STATE_DISTRIBUTION) || key.equals(KEY_STATE_PRICES)) {
			return AssetValueConverter.assetsValueToArray(assets, key);
		}
		return null;
	}

	@Override
	public String getDescription() {
		return "Retrieve assets fields (using given parameters mapping) information to be saved to output files.";
	}
}
