/*
 * Returns a new ordered map with every number multiplied by a, recursing into nested maps; e.g.
 * a=0.5 turns {x:4, y:{z:2}} into {x:2.0, y:{z:1.0}}.
 */
package torralia.finance.FSTP.irb.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {

	public static Map normalizeMap(Map map, Double a) {
		Map _map = new LinkedHashMap();
		
		for ( Object key : map.keySet() ) {
			Object value = map.get(key);
			
			if (value instanceof Map) {
				Map _value = normalizeMap((Map)value, a);
				_map.put(key, _value);
			} else {
				Double _value = a * ((Number)value).doubleValue();
				_map.put(key, _value);
			}
		}
		
		return _map;
	}

}
