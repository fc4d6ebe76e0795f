package jkr.core.utils.converter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversions of value types.
 */
public class TypeConverter {

	/**
	 * The map with its Number keys turned into Integers; no map gives none.
	 */
	public static <X> Map<Integer, X> toIntKeys(Map<Number, X> x) {
		if (x == null)
			return null;
		Map<Integer, X> y = new LinkedHashMap<Integer, X>();
		for (Map.Entry<Number, X> e : x.entrySet())
			y.put(e.getKey().intValue(), e.getValue());
		return y;
	}
}
