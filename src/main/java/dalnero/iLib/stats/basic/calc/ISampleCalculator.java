package dalnero.iLib.stats.basic.calc;

import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.basic.sample.ISample;

/**
 * Contains a set of tools for calculating values for samples and related
 * structures
 */
public interface ISampleCalculator<K extends Comparable<K>, V> {
	/**
	 * Key for the minimum value of a sample
	 */
	public final static String KEY_MIN = "min";

	/**
	 * Key for maximum value of a sample
	 */
	public final static String KEY_MAX = "max";

	/**
	 * Key for mean value of a sample
	 */
	public final static String KEY_MEAN = "mean";

	/**
	 * Key for median value of a sample
	 */
	public final static String KEY_MEDIAN = "median";

	/**
	 * Key for standard deviation value of a sample
	 */
	public final static String KEY_STDEV = "stdev";

	/**
	 * Key for variance value of a sample
	 */
	public final static String KEY_VARIANCE = "variance";

	/**
	 * Key for percentile value of a sample
	 */
	public final static String KEY_PERCENTILE = "percentile";

	/**
	 * Returns the moment of a set of samples
	 * 
	 * @param samples
	 * @param key
	 * @param probability
	 * @return
	 */
	public List<Double> moment(List<ISample<K, V>> samples, String key, Double probability);

	/**
	 * Returns the moment of a set of samples
	 * 
	 * @param samples
	 * @param key
	 * @param probability
	 * @return
	 */
	public Map<Object, List<Double>> moment(Map<Object, List<ISample<K, V>>> samples, String key, Double probability);

	/**
	 * Returns the moment of a sample
	 * 
	 * @param sample
	 * @param key
	 * @param probability
	 * @return
	 */
	public Double moment(ISample<K, V> sample, String key, Double probability);
}
