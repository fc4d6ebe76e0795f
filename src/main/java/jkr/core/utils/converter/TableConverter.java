package jkr.core.utils.converter;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.component.table.ITableElement;

/**
 * Conversions of tables held as lists of lists.
 */
public class TableConverter {

	/**
	 * Transpose a list of rows (lists of T); short rows are padded with null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<List<T>> transposeList(List<?> x) {
		int n = 0;
		for (Object row : x)
			n = Math.max(n, ((List<?>) row).size());
		List<List<T>> y = new ArrayList<List<T>>();
		for (int j = 0; j < n; j++) {
			List<T> col = new ArrayList<T>();
			for (Object row : x)
				col.add(j < ((List<?>) row).size() ? (T) ((List<?>) row).get(j) : null);
			y.add(col);
		}
		return y;
	}

	/**
	 * Nesting depth of a list: 1 for a list of scalars, 2 for a list of lists of scalars, ...
	 */
	public static int getListDimension(List<?> x) {
		int dim = 0;
		for (Object xi : x) {
			if (xi instanceof List)
				dim = Math.max(dim, getListDimension((List<?>) xi));
		}
		return dim + 1;
	}

	/**
	 * A table as an array: the column names in the first row, then the rows of values.
	 */
	public static <X> Object[][] tableToArray(ITableElement<X> table) {
		List<String> names = table.getColNames();
		List<List<X>> rows = transposeList(table.getColumns());
		Object[][] array = new Object[rows.size() + 1][names.size()];
		for (int j = 0; j < names.size(); j++)
			array[0][j] = names.get(j);
		for (int i = 0; i < rows.size(); i++)
			for (int j = 0; j < names.size(); j++)
				array[i + 1][j] = j < rows.get(i).size() ? rows.get(i).get(j) : null;
		return array;
	}
}
