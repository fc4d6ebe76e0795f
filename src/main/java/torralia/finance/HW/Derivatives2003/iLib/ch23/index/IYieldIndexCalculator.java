/*
 * Declares a yield calculator: actual yield rows go in, estimateYieldIndex runs, and getters
 * expose estimated rows, integer-keyed missing and non-missing index sets, drift samples, sizes
 * and medians.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch23.index;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IYieldIndexCalculator {

	void setYieldActualData(List<List<Double>> yieldActualData);
	
	void estimateYieldIndex();
	
	List<List<Double>> getYieldActualData();
	
	List<List<Double>> getYieldEstimatedData();

	Map<Integer, Set<Integer>> getMissingYieldData();

	Map<Integer, Set<Integer>> getNonmissingYieldData();

	List<List<Double>> getDriftSampleData();
	
	List<Integer> getDriftSampleDataSize();
	
	List<Double> getDriftMedian();

}
