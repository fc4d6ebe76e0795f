/*
 * Keeps named numeric fields on a short-rate tree node in a string-keyed map, next to the
 * diffusion state it inherits.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.state;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;

import dalnero.lib.stats.markov.diffusion.state.R1.StateDiffusionCtrlR1;

/**
 * Node of a short-rate tree with its bond fields.
 */
public class StateShortRate extends StateDiffusionCtrlR1 implements IStateShortRate {

	protected Map<String, Double> fields = new LinkedHashMap<>();

	@Override
	public void setField(String key, Double value) {
		fields.put(key, value);
	}

	@Override
	public Double getField(String key) {
		// Returns null for a key never set; calling setField again with the same key overwrites
		// the value.
		return fields.get(key);
	}

}
