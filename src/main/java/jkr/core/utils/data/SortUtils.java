package jkr.core.utils.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sorting of maps by their values.
 */
public class SortUtils {

	/**
	 * The keys of the map, sorted by their values (ascending or descending).
	 */
	public static <K, V extends Comparable<? super V>> List<K> getKeysSortedByValues(Map<K, V> map, boolean ascending) {
		List<K> keys = new ArrayList<K>(map.keySet());
		Comparator<K> c = Comparator.comparing(map::get);
		keys.sort(ascending ? c : c.reversed());
		return keys;
	}

	/**
	 * Reorder the (insertion-ordered) map by its values.
	 */
	public static <K, V extends Comparable<? super V>> void sortMapByValues(Map<K, V> map, boolean ascending) {
		Map<K, V> sorted = new LinkedHashMap<K, V>();
		for (K key : getKeysSortedByValues(map, ascending))
			sorted.put(key, map.get(key));
		map.clear();
		map.putAll(sorted);
	}
}
