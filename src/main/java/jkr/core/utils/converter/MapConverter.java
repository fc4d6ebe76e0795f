package jkr.core.utils.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Conversions of maps to tables.
 */
public class MapConverter {

	/**
	 * Nesting depth of a map: 1 when no value is a map, 2 when the values are maps of scalars, ...
	 */
	public static int getMapDimension(Map<?, ?> x) {
		int dim = 0;
		for (Object v : x.values()) {
			if (v instanceof Map)
				dim = Math.max(dim, getMapDimension((Map<?, ?>) v));
		}
		return dim + 1;
	}

	/**
	 * The entries as rows {key, value}; a List value spreads over the row {key, value-1, value-2, ...}.
	 */
	public static Object[][] asKeyValueArray(Map<?, ?> x) {
		Object[][] y = new Object[x.size()][];
		int i = 0;
		for (Map.Entry<?, ?> e : x.entrySet()) {
			List<Object> row = new ArrayList<Object>();
			row.add(e.getKey());
			if (e.getValue() instanceof List)
				row.addAll((List<?>) e.getValue());
			else
				row.add(e.getValue());
			y[i++] = row.toArray();
		}
		return y;
	}

	public static List<List<Object>> asList(Map<?, ?> x) {
		return asList(x, null);
	}

	/**
	 * The map as a table. A map of maps gives a header row (a blank corner, then the inner keys
	 * of all rows) and one row per outer key, with fill where a row lacks an inner key (a scalar
	 * value stays in the first column). Any other map gives rows {key, value}.
	 */
	public static List<List<Object>> asList(Map<?, ?> x, Object fill) {
		List<List<Object>> y = new ArrayList<List<Object>>();
		if (getMapDimension(x) < 2) {
			for (Map.Entry<?, ?> e : x.entrySet()) {
				List<Object> row = new ArrayList<Object>();
				row.add(e.getKey());
				row.add(e.getValue());
				y.add(row);
			}
			return y;
		}
		Set<Object> cols = new LinkedHashSet<Object>();
		for (Object v : x.values())
			if (v instanceof Map)
				cols.addAll(((Map<?, ?>) v).keySet());
		List<Object> header = new ArrayList<Object>();
		header.add(fill);
		header.addAll(cols);
		y.add(header);
		for (Map.Entry<?, ?> e : x.entrySet()) {
			List<Object> row = new ArrayList<Object>();
			row.add(e.getKey());
			Map<?, ?> v = e.getValue() instanceof Map ? (Map<?, ?>) e.getValue() : null;
			for (Object col : cols)
				row.add(v != null && v.containsKey(col) ? v.get(col) : v == null && row.size() == 1 ? e.getValue() : fill);
			y.add(row);
		}
		return y;
	}

	/**
	 * The entries whose key is in keys, in the map's order.
	 */
	public static <K, V> Map<K, V> filter(Map<K, V> x, Collection<K> keys) {
		Map<K, V> y = new LinkedHashMap<K, V>();
		for (Map.Entry<K, V> e : x.entrySet())
			if (keys.contains(e.getKey()))
				y.put(e.getKey(), e.getValue());
		return y;
	}
}
