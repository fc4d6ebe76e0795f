package jkr.parser.lib.server.functions.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-level maps from [key, value] rows: a string key "key-1=>key-2=>..." is parsed into the
 * levels key-1=>{key-2=>...}. A key given more than once collects its values, in order, into a List.
 */
public class MapParserFunctions {

	public static final String KEY_SEPARATOR = "=>";

	@SuppressWarnings("unchecked")
	public static Map<Object, Object> arrayToMap(Object[][] kv) {
		Map<Object, Object> map = new LinkedHashMap<Object, Object>();
		Map<Object, Object> lists = new IdentityHashMap<Object, Object>();
		for (Object[] row : kv) {
			Object[] keys = (row[0] instanceof String) ? ((String) row[0]).split(KEY_SEPARATOR) : new Object[] { row[0] };
			Map<Object, Object> level = map;
			for (int i = 0; i < keys.length - 1; i++) {
				Object key = keys[i].toString().trim();
				if (!(level.get(key) instanceof Map))
					level.put(key, new LinkedHashMap<Object, Object>());
				level = (Map<Object, Object>) level.get(key);
			}
			Object key = keys[keys.length - 1] instanceof String ? ((String) keys[keys.length - 1]).trim() : keys[keys.length - 1];
			Object old = level.get(key);
			if (lists.containsKey(old))
				((List<Object>) old).add(row[1]);
			else if (level.containsKey(key) && !(old instanceof Map)) {
				List<Object> values = new ArrayList<Object>(Arrays.asList(old, row[1]));
				lists.put(values, values);
				level.put(key, values);
			} else
				level.put(key, row[1]);
		}
		return map;
	}

	/**
	 * One row [key-1, ..., key-n, value] per leaf; shorter key paths are padded with "" before the
	 * value, which is always in the last column.
	 */
	public static Object mapToArray(Map<?, ?> map) {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		addRows(map, new ArrayList<Object>(), rows);
		int n = 0;
		for (List<Object> row : rows)
			n = Math.max(n, row.size());
		Object[][] out = new Object[rows.size()][n];
		for (int i = 0; i < out.length; i++) {
			List<Object> row = rows.get(i);
			for (int j = 0; j < n - 1; j++)
				out[i][j] = j < row.size() - 1 ? row.get(j) : "";
			out[i][n - 1] = row.get(row.size() - 1);
		}
		return out;
	}

	private static void addRows(Map<?, ?> map, List<Object> path, List<List<Object>> rows) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			List<Object> _path = new ArrayList<Object>(path);
			_path.add(e.getKey());
			if (e.getValue() instanceof Map) {
				addRows((Map<?, ?>) e.getValue(), _path, rows);
			} else {
				_path.add(e.getValue());
				rows.add(_path);
			}
		}
	}
}
