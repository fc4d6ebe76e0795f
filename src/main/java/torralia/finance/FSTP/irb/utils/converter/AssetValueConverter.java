/*
 * Collects one StateDistribution per maturity T from a set of assets and passes the maturity-keyed
 * map to StateDistributionConverter, which lays it out as state, value, cdf and pdf lists. The key
 * string picks which of each asset's two distributions is used.
 */
package torralia.finance.FSTP.irb.utils.converter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.AssetValue;
import torralia.finance.FSTP.irb.asset.Assets;
import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.market.Markets;
import torralia.finance.FSTP.irb.state.StateDistribution;

public class AssetValueConverter extends ArrayConverter {
	// constructor

	public static final String KEY_STATE_DISTRIBUTION = "state-distribution";
	public static final String KEY_STATE_PRICES = "state-prices";
	
	
	public AssetValueConverter() {
		
	}

	public static <A extends Asset> 
		List<List<Object>> assetValueToArray(Map<Double,A> assets, String key) {
		Map<Double,StateDistribution> D = new LinkedHashMap<Double,StateDistribution>();
		
		for ( Double T : assets.keySet() ) {
			Asset asset = assets.get(T);
			AssetValue value = asset.getValue();
			StateDistribution Dt = 
				(key.equals(KEY_STATE_DISTRIBUTION))?value.getStateDistribution():value.getStatePrices();
			D.put(T, Dt);
		}
		
		return StateDistributionConverter.stateDistributionToArray(D);
	}

	public static <A extends Asset> 
		List<List<Object>> assetsValueToArray(Assets<A> assets, String key) {
		Map<Double,A> _assets = new LinkedHashMap<Double,A>();

		for ( A asset : assets.getAssets() ) {
			Double T = asset.getT();
			// Assets sharing a T collapse into one entry: the later asset wins but keeps the first
			// one's position.
			_assets.put(T, asset);
		}
		
		return assetValueToArray(_assets, key);
	}

	public static List<List<Object>> firmsValueToArray(Markets markets, String firmName, String key) {
		Map<Double, Firm> firms = markets.getFirmTermStructure(firmName);

		return assetValueToArray(firms, key);
	}

	
}
