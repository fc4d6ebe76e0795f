package jkr.core.utils.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Copies of collections and maps; nested collections and maps are copied too.
 */
public class CopyUtils {

	/**
	 * Copy of a collection: a set gives a set, anything else a list.
	 */
	public static <X> Collection<X> copyCollection(Collection<X> x) {
		Collection<X> y = x instanceof Set ? new LinkedHashSet<X>() : new ArrayList<X>();
		for (X xi : x)
			y.add(copy(xi));
		return y;
	}

	/**
	 * Copy of a map, in the same key order.
	 */
	public static <K, V> Map<K, V> copyMap(Map<K, V> x) {
		Map<K, V> y = new LinkedHashMap<K, V>();
		for (Map.Entry<K, V> e : x.entrySet())
			y.put(e.getKey(), copy(e.getValue()));
		return y;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <X> X copy(X x) {
		if (x instanceof Map)
			return (X) copyMap((Map) x);
		if (x instanceof Collection)
			return (X) copyCollection((Collection) x);
		return x;
	}
}
