package torralia.finance.FSTP.irb.asset.market;

import torralia.finance.FSTP.irb.asset.AssetValue;

/**
 * 
 * Implements {@code MARKET}'s value.
 *
 */

public class MarketValue extends AssetValue {

	/**
	 * Constructor: set initial parameters to default values:
	 * <ul> 
	 * <li> {@link #alpha} = <code> 0</code>  </li> 
	 * <li> {@link #beta} = <code> 1</code>  </li> 
	 * <li> {@link #sigmaIdiosyncratic} = <code> 0</code>  </li> 
	 * </ul>
	 */
	public MarketValue() {
		
		// These are the defaults for every new market: beta 1, with zero alpha and zero
		// idiosyncratic sigma.
		alpha = 0d;
		beta = 1d;
		sigmaIdiosyncratic = 0d;					
	
	}
	
}
