/*
 * Answers keyed output requests against a yield index calculator. getOutputObject compares the key
 * with five fixed strings and returns the matching calculator result, or null for any other key.
 * The missing-data result is not returned as is: it is reshaped from a map of index sets into a
 * rectangular grid of 0/1 values before being handed back.
 */
package torralia.finance.jmc.objects.Hull.Derivatives2003;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import torralia.finance.HW.Derivatives2003.iLib.ch23.index.IYieldIndexCalculator;

import jkr.parser.lib.jmc.formula.objects.OutputObject;

/**
 * Output object retrieving the results of the yield index calculator by key.
 */
public class YieldIndexObject extends OutputObject {

	private IYieldIndexCalculator yieldIndexCalculator;
	/**
	 * The position of each key in this list decides which calculator getter it reaches, because
	 * getOutputObject looks keys up by index.
	 */
	private List<String> keys = Arrays.asList("estimated_yields", "drift", "drift_sample_data", "drift_sample_size", "missing_data");
	
	public YieldIndexObject(IYieldIndexCalculator yieldIndexCalculator) {
		this.yieldIndexCalculator = yieldIndexCalculator;
	}
	
	@Override
	protected Object getOutputObject(int level, String key, Object obj) {
		if(key.equals(keys.get(0))){
			return yieldIndexCalculator.getYieldEstimatedData();
		}
		if(key.equals(keys.get(1))){
			return yieldIndexCalculator.getDriftMedian();
		}
		if(key.equals(keys.get(2))){
			return yieldIndexCalculator.getDriftSampleData();
		}
		if(key.equals(keys.get(3))){
			return yieldIndexCalculator.getDriftSampleDataSize();
		}
		if(key.equals(keys.get(4))){
			Map<Integer, Set<Integer>> missingYields = yieldIndexCalculator.getMissingYieldData();
			return convertMapToList(missingYields);
		}
		return null;
	}

	/**
	 * Converts the missing data map into rows of 0/1 indicators (1 marks a missing index),
	 * all padded with zeros to the same length.
	 */
	private List<List<Double>> convertMapToList(Map<Integer, Set<Integer>> missingYields){
		List<List<Double>> result = new ArrayList<>();
		int maxSize = 0;
		for(int key : missingYields.keySet()){
			Set<Integer> periods = missingYields.get(key);
			List<Double> row = new ArrayList<>();
			for(int index : periods){
				// The row grows with zeros up to the index before the index is set, so the order
				// the set yields does not matter; for example, periods {3, 1} give the row [0, 1,
				// 0, 1].
				if(index >= row.size()){
					for(int j=row.size(); j <=index ; j++){
						row.add(0.0);
					}
				}
				row.set(index, 1.0);
			}
			result.add(row);
			maxSize = Math.max(maxSize, row.size());
		}
		// Shorter rows are padded up to the longest one; for example, rows from {1, 3} and {0}
		// become [0, 1, 0, 1] and [1, 0, 0, 0].
		for(List<Double> row : result){
			for(int j=row.size(); j < maxSize; j++ ){
				row.add(0.0);
			}
		}
		return result;
	}
}
