package dalnero.iLib.stats.basic.factory;

import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.basic.sample.ISample;

/**
 * Provides a set of tools for generating and treating lists of samples
 *
 * @param <K>
 *            Reading order
 * @param <V>
 *            Order value
 */
public interface IFactorySample<K extends Comparable<K>, V extends Comparable<V>> {
	/**
	 * Key for a simple sample
	 */
	public final static String KEY_SIMPLE = "simple";

	/**
	 * Key for a sample map
	 */
	public final static String KEY_MAP = "map";

	/**
	 * Key for a list of samples
	 */
	public final static String KEY_LIST = "list";

	/**
	 * Returns a sample from a set of values
	 * 
	 * @param keys
	 * @param values
	 * @return
	 */
	public ISample<K, V> sample(List<Object> keys, List<Object> values);

	/**
	 * Returns a sample from a set of values
	 * 
	 * @param values
	 * @return
	 */
	public ISample<K, V> sample(List<Object> values);

	/**
	 * Returns a set of samples from a list of values, omitting any repeated values
	 * 
	 * @param keys
	 * @param values
	 * @return
	 */
	public List<ISample<K, V>> sampleList(List<Object> keys, List<List<Object>> values);

	/**
	 * Returns a set of samples from a list of values, omitting any repeated values.
	 * Each row in the list is assumed to belong to a different sample
	 * 
	 * @param values
	 * @return
	 */
	public List<ISample<K, V>> sampleList(List<List<Object>> values);

	/**
	 * Returns a set of samples from a list of values, omitting any repeated values.
	 * Each row in the list is assumed to belong to a different sample. It is also
	 * considered that the list is organized into groups by a series of keys, which
	 * are returned as distinct samples
	 * 
	 * @param processKeys
	 * @param groupingKeys
	 * @param values
	 * @return
	 */
	public Map<Object, List<ISample<K, V>>> sampleMap(List<Object> processKeys, List<Object> groupingKeys,
			List<List<Object>> values);

	/**
	 * Cleans a set of samples from duplicates or errors
	 * 
	 * @param samples
	 */
	public void clean(List<ISample<K, V>> samples);

	/**
	 * Cleans a set of samples from duplicates or errors
	 * 
	 * @param samples
	 */
	public void clean(Map<Object, List<ISample<K, V>>> samples);

	/**
	 * Sorts the contents of the samples
	 * 
	 * @param sample
	 */
	public void sort(ISample<K, V> sample);

	/**
	 * Sorts the contents of the samples
	 * 
	 * @param samples
	 */
	public void sort(List<ISample<K, V>> samples);

	/**
	 * Sorts the contents of the samples
	 * 
	 * @param samples
	 */
	public void sort(Map<Object, List<ISample<K, V>>> samples);

	/**
	 * Returns the number of pairs in a sample
	 * 
	 * @param sample
	 * @return
	 */
	public int size(ISample<K, V> sample);

	/**
	 * Returns the number of pairs in a set of samples
	 * 
	 * @param samples
	 * @return
	 */
	public int size(List<ISample<K, V>> samples);

	/**
	 * Returns the number of pairs in a map of sets of samples
	 * 
	 * @param samples
	 * @return
	 */
	public int size(Map<Object, List<ISample<K, V>>> samples);

	/**
	 * Returns the pairs in a sample as a two-column Object array, where each row is
	 * a different pair
	 * 
	 * @param sample
	 * @param sorted
	 * @return
	 */
	public List<List<Object>> toList(ISample<K, V> sample, boolean sorted);

	/**
	 * Returns the pairs in a set of samples as an object array, where the columns
	 * indicate each sample and the rows contain sample pairs
	 * 
	 * @param samples
	 * @param sorted
	 * @return
	 */
	public List<List<Object>> toList(List<ISample<K, V>> samples, boolean sorted);

	/**
	 * Returns the pairs in a set of samples as an object array, where the columns
	 * indicate each sample and the rows contain sample pairs, for a map
	 * 
	 * @param samples
	 * @param sorted
	 * @return
	 */
	public List<List<Object>> toList(Map<Object, List<ISample<K, V>>> samples, boolean sorted);
}
