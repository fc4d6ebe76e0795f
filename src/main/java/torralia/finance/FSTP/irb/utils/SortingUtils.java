/*
 * Delegates ordering to SortUtils for the state keys of a value map, always passing true.
 */
package torralia.finance.FSTP.irb.utils;

import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.state.State;

import jkr.core.utils.data.SortUtils;

public class SortingUtils {

	public static List<State> sortMapStates(Map<State,Double> V) {
		return SortUtils.getKeysSortedByValues(V, true);
	}
	
	public static void sortMapByValues(Map<State,Double> V) {
		SortUtils.sortMapByValues(V, true);
	}
	

}
