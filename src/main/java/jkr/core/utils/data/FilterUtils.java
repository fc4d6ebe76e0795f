package jkr.core.utils.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters of tables.
 */
public class FilterUtils {

	/**
	 * The rows whose value in column index contains the keyword.
	 */
	public static List<List<Object>> filterByKeyword(List<List<Object>> data, int index, String keyword) {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		for (List<Object> row : data) {
			Object v = index < row.size() ? row.get(index) : null;
			if (v != null && v.toString().contains(keyword))
				rows.add(row);
		}
		return rows;
	}
}
