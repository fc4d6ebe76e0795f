package jkr.core.utils.converter;

import java.util.Map;

import jkr.parser.lib.server.utils.ServerObjectConverter;

/**
 * Conversions of value types.
 */
public class TypeConverter {

	/**
	 * The map with its Number keys turned into Integers; no map gives none.
	 */
	public static <X> Map<Integer, X> toIntKeys(Map<Number, X> x) {
		return x == null ? null : ServerObjectConverter.keysToInt(x);
	}
}
