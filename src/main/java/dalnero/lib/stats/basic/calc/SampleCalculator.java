/*
 * Computes one named statistic (min, max, mean, median, variance, stdev or percentile) for
 * samples, handing the arithmetic to a MatrixStatsCalculator over each sample's value list. The
 * list overload applies the single-sample version to each sample in order, and the map overload
 * applies the list version to each group, keeping the map's key order.
 */
package dalnero.lib.stats.basic.calc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStatsCalculator;
import dalnero.iLib.stats.basic.calc.ISampleCalculator;
import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStatsCalculator;

public class SampleCalculator<K extends Comparable<K>,V> implements ISampleCalculator<K,V> {
	
	private IMatrixStatsCalculator matrixStatsCalculator;
	
	public SampleCalculator() {
		this.matrixStatsCalculator = new MatrixStatsCalculator();
	}
	
	@Override
	public List<Double> moment(List<ISample<K,V>> samples, String type, Double param) {
		List<Double> m1s = new ArrayList<>();
		for (ISample<K,V> sample: samples) {
			Double m1 = moment(sample, type, param);
			m1s.add(m1);
		}
		return m1s;
	}

	@Override
	public Map<Object, List<Double>> moment(Map<Object, List<ISample<K,V>>> samples, 
			String type, Double param) {
		Map<Object,List<Double>> m1s = new LinkedHashMap<>();
		// The LinkedHashMap keeps the input map's iteration order for the groups.
		for (Object key: samples.keySet()) {
			List<ISample<K,V>> _samples = samples.get(key);
			List<Double> _m1s = moment(_samples, type, param);
			m1s.put(key, _m1s);
		}
		return m1s;
	}
	
	/**
	 * Computes the statistic named by type; unknown types give NaN.
	 */
	@Override
	public Double moment(ISample<K,V> sample, String type, Double param) {
		// The raw list of values is passed to the calculator as is.
		List x = sample.getValueList();
		
		// Matching ignores case, so "Mean" and "MEAN" both work, and a null type throws
		// NullPointerException.
		if (type.equalsIgnoreCase("min")) {
			return matrixStatsCalculator.min_x(x);
		} else if (type.equalsIgnoreCase("max")) {
			return matrixStatsCalculator.max_x(x);
		} else if (type.equalsIgnoreCase("mean")) {
			return matrixStatsCalculator.mean_x(x);
		} else if (type.equalsIgnoreCase("median")) {
			return matrixStatsCalculator.median_x(x);
		} else if (type.equalsIgnoreCase("variance")) {
			return matrixStatsCalculator.variance_x(x);
		} else if (type.equalsIgnoreCase("stdev")) {
			return matrixStatsCalculator.stdev_x(x);
		} else if (type.equalsIgnoreCase("percentile")) {
			// param is read only here, so a null param throws NullPointerException for percentile
			// and is ignored by every other type.
			return matrixStatsCalculator.percentile_x(x, param.doubleValue());
		} else {
			return Double.NaN;
		}
	}
	
	
}
