/*
 * Adds to the inherited asset value an epsilon per State, held in an insertion-ordered map.
 */
package torralia.finance.FSTP.irb.asset.firm;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.AssetValue;
import torralia.finance.FSTP.irb.state.State;

/**
 * 
 * Implements FIRM's value. 
 *
 */

public class FirmValue extends AssetValue {

	/**
	 * Epsilon per state
	 */
	private Map<State, Double> epsilon = new LinkedHashMap<>();
		
	/**
	 * Stores the given map reference as is, replacing the default map.
	 */
	public void setEpsilon(Map<State, Double> epsilon) {
		this.epsilon = epsilon;
	}

	/**
	 * @return epsilon per state
	 */
	public Map<State, Double> getEpsilon() {
		return epsilon;
	}
	
}
