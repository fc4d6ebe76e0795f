package torralia.finance.FSTP.irb.asset.market;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Assets;
import torralia.finance.FSTP.irb.asset.firm.Firm;

/**
 * 
 * Implements collection of {@code MARKETs}.
 *
 */

public class Markets extends Assets<Market> {

	/* (non-Javadoc)
	 * @see torralia.finance.FSTP.irb.asset.Assets#getAssets()
	 */
	@Override
	public List<Market> getAssets() {
		return assets;
	}

	/**
	 * @param name is a name of the {@code FIRM}
	 * @return term structure of the {@code FIRM}, keyed by each market's T
  	 */
	public Map<Double, Firm> getFirmTermStructure(String name) {
		
		// Keyed by T in market order. Markets sharing a T overwrite each other, and a market
		// without the firm maps its T to null.
		Map<Double, Firm> map = new LinkedHashMap<>();
		
		for (Market market : assets) {
			Double T = market.getT();
			Firm firm = market.getFirm(name);
			map.put(T, firm);
		}
		
		return map;
	}

}
