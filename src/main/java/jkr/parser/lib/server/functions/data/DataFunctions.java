package jkr.parser.lib.server.functions.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.core.utils.converter.ArrayConverter;
import jkr.core.utils.converter.MapConverter;
import jkr.core.utils.converter.TableConverter;
import jkr.core.utils.data.FilterUtils;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;

/**
 * 
 * 
 * Y Y\T ID_1 ... ID_m <br>
 * ID_X_1 y_11 y_1m <br>
 * . . . <br>
 * ID_X_n y_n1 y_nm <br>
 *
 */
public class DataFunctions extends ServerFunctions {

	/**
	 * Value of the key argument of _get that makes a map be parsed by
	 * MapParserFunctions.mapToArray instead of flattened by MapConverter.asList.
	 */
	public static String KEY_PARSE = "parse";

	/**
	 * Create a map keys=>value object. Keys can model multi-level map keys. In this acse,
	 * the method parses the keys and creates a multi-level output map object.
	 * 
	 * @param keys - list of keys
	 * @param values - list of values
	 * 
	 * @return - a map object
	 * @throws ServerException
	 */
	@XLFunction(
			category = "AC.data",
			help = "Create a map keys=>value object. Keys can model multi-level map keys. In this acse the method parses the keys and"
					+ " creates a multi-level output map object.",
			argHelp = { "keys - list of keys", "values - list of values"})
	public static Map<Object, Object> map(final Object[] keys, final Object[] values) throws ServerException {
		
		// Values are read by the same index as keys, so values must be at least as long as keys. A
		// null key drops its value too.
		int n = keys.length;
		int _n = 0;
		for (int i = 0; i < n; i++) 
			if (keys[i] != null) _n++;
		// Rows are sized to the non-null keys only, so there are no empty rows. For example, keys
		// {a, null, b} give two rows.
		Object[][] data = new Object[_n][2];

		int _i = 0;
		for (int i = 0; i < n; i++) {
			if (keys[i] != null) {
				// Strings are trimmed on both sides so that cells differing only in padding
				// produce the same key and value.
				data[_i][0] = (keys[i] instanceof String) ? ((String)keys[i]).trim() : keys[i];
				data[_i][1] = (values[i] instanceof String) ? ((String)values[i]).trim() : values[i];
				_i++;
			}
		}

		return MapParserFunctions.arrayToMap(data);
	}
	


	/**
	 * Return evenly distributed list on interval [a, b] made of n value.
	 * 
	 * @param a
	 * @param b
	 * @param n - number of list element
	 * 
	 * @return
	 */
	@XLFunction(
			category = "AC.data",
			help = "create a list of n points distributed uniformly on the interval [a, b]",
			argHelp = { "a - minimum value of the range", "b - maximum value of the range", 
			"n - number of points in the list"
	})
	public static List<Double> list_lin_x(final Number a, final Number b, final Number n) throws ServerException {

		List<Double> lst = new ArrayList<Double>();
		// The step divides the span into n-1 gaps, so both ends are included. For example, a=0,
		// b=1, n=5 gives dx=0.25 and [0, 0.25, 0.5, 0.75, 1.0]. With n=1 the loop still adds just
		// a, and n<=0 gives an empty list.
		Double dx = (b.doubleValue()-a.doubleValue())/(n.intValue()-1);

		Double x = a.doubleValue();
		for (int i = 0; i < n.intValue(); i++) {
			lst.add(x);
			// Each point is built by repeated addition, so the last point can differ from b by
			// rounding.
			x = x + dx;
		}

		return lst;
	}

	/**
	 * Return a list of objects contained in data array. 
	 * 
	 * 
	 * @param data
	 * @param isNumeric -if 1, then blank or non-numeric elements replaced 
	 * with Double.NaN values.
	 * @param skipBlank - if 1, then all blank cells data is excluded from list.
	 * 
	 * @return - List<Object> 
	 */
	@XLFunction(
			category = "AC.data",
			help = "create a list of objects",
			argHelp = { "Object[] data - array of objects", 
			"isNumeric - if 1, then blank or non-numeric elements are replaced with Double.NaN values",
			"skipBlank - if 1, then all blank cells data is excluded from the list"
	})
	public static List<Object> list_x(final Object[] data, final Number isNumeric, final Number skipBlanks) throws ServerException {

		List<Object> lst = new ArrayList<Object>();

		for (Object xi : data) {
			// A blank is null or a value whose trimmed text is empty. These are dropped only when
			// skipBlanks > 0; otherwise every element is kept.
			if ((skipBlanks.intValue() > 0 && xi != null && !xi.toString().trim().equals(""))
					|| skipBlanks.intValue() <= 0) {
				if (isNumeric.intValue() > 0) {
					// Only Number instances pass. Null, blanks and numeric text such as "3" all
					// become NaN.
					lst.add((xi instanceof Number) ? xi : Double.NaN);
				} else {
					lst.add((xi instanceof String) ? ((String)xi).trim() : xi);
				}
			}
		}

		return lst;
	}

	/**
	 * Create two-dimensional list from two-dimensional array
	 * 
	 * @param data
	 * @param transposed
	 * @return
	 * @throws ServerException 
	 */
	@XLFunction
	(category = "AC.data",
			help = "create two-dimensional list from two-dimensional array of objecs",
			argHelp = { "data - array of objects", "transposed - if 1, then the created two-dimensional list is transposed"})
	public static List<List<Object>> list_xx(final Object[][] data, final Number transposed) throws ServerException {

		List<List<Object>> Y = new ArrayList<List<Object>>();

		// Rows are copied into new lists, but the elements are the same objects.
		for (Object[] Xi : data) {
			List<Object> Yi = new ArrayList<Object>();

			for (Object Xij : Xi) {
				Yi.add(Xij); 
			}
			Y.add(Yi);
		}

		if (transposed.intValue() > 0)
			Y = TableConverter.transposeList(Y);

		return Y;
	}

	/**
	 * Create a list of map objects: {keys=>values[i]}
	 * 
	 * @param keys - map keys
	 * @param values - array of value objects[ikey][i]
	 * @return
	 * @throws ServerException
	 */
	@XLFunction(
			category = "AC.data",
			help = "create a list of map objects: {keys=>values[i]}",
			argHelp = { "keys - array of key objects", "values - two dimensional array of value objects"})
	public static List<Map<Object, Object>> listmap(final Object[] keys,
			Object[][] values) throws ServerException {

		List<Map<Object, Object>> lmap = new ArrayList<Map<Object, Object>>();

		int n = keys.length;
		// If the row length does not match the key count, values is transposed so that each row is
		// one record. A square array is never transposed. An empty values array fails here on
		// values[0].
		if (values[0].length != n) values = ArrayConverter.transpose(values);
		for (Object[] ivalues : values) {
			// Each row goes through map(), so null keys are skipped and strings are trimmed in
			// every record.
			Map<Object, Object> map = DataFunctions.map(keys, ivalues);
			lmap.add(map);
		}

		return lmap;
	}

	/**
	 * Return two-dimensional range obtained by merging two ranges by rows.
	 * Elements of the ranges can be any Objects.
	 * 
	 * @param X1 - first two-dimensional range of objects
	 * @param X2 - second two-dimensional range of objects
	 * @return - two-dimensional range of objects
	 */
	@XLFunction(
			category = "AC.data",
			help = "merge two two-dimensional arrays (by rows)",
			argHelp = { "X1 - first two-dimensional arrray", "X1 - second two-dimensional arrray"})
	public static List<List<Object>> merge(final List<List<Object>> X1, final List<List<Object>> X2) throws ServerException {

		List<List<Object>> Y = new ArrayList<List<Object>>();

		// Rows of X1 come first, then rows of X2. The row lists are shared, not copied.
		for (List<Object> X1i : X1)
			Y.add(X1i);

		for (List<Object> X2i : X2)
			Y.add(X2i);

		return Y;
	}

	/**
	 * Filters data by column and keyword. 
	 * 
	 * @param data
	 * @param index
	 * @param keyword
	 * @return
	 */
	@XLFunction(
			category = "AC.data",
			help = "filter the rows of two-dimensional array of data by keyword in column with agiven index",
			argHelp = { "data - two-dimensional array of data", "index - column index", "keyword - keyword to filter data"})
	public static List<List<Object>> filter(final List<List<Object>> data, final Number index, final String keyword) {
		return FilterUtils.filterByKeyword(data, index.intValue(), keyword);
	}

	/**
	 * Sort one-dimensional array in ascending order
	 * 
	 * @param x - list of comparable objects
	 * @return - sorted and copied list
	 */
	@XLFunction(
			category = "AC.data",
			help = "copy and sort a list data",
			argHelp = "x - input list of data")
	public static <E extends Comparable<E>> List<E> sort(final List<E> x) {
		// The sort works on a copy so that the caller's list keeps its order.
		List<E> y = copy(x);
		Collections.sort(y);
		return y;
	}

	/**
	 * Copy one-dimensional list of objects
	 * 
	 * @param x - list of objects
	 * @return - copied list
	 */
	@XLFunction(
			category = "AC.data",
			help = "copy a list of data",
			argHelp = "x - input list of data")
	public static <E> List<E> copy(final List<E> x) {

		// This is a shallow copy: the elements are shared with x.
		List<E> y = new ArrayList<E>();
		for (E xi : x)
			y.add(xi);
		return y;
	}

	@XLFunction(
			category = "AC.data",
			help = "get element of data object (by key for a map and by index for a list)",
			argHelp = { "obj - data object (a map or a list)", 
			"key - a key object (if data is a map) or int if data is a list)"})
	public static Object element(final Object obj, final Object key) {

		// For a list, key must be a Number used as the index. Any other obj gives -1.
		if (obj instanceof Map<?, ?>)
			return ((Map<?, ?>)obj).get(key);
		else if (obj instanceof List<?>)
			return ((List<?>)obj).get(((Number)key).intValue());
		else
			return -1;

	}

	/**
	 * Return data object size, where data is a map or a list
	 * @param obj
	 * @param dim
	 * @return
	 */
	@XLFunction(
			category = "AC.data",
			help = "return data object size, where object is a map or a list",
			argHelp = { "obj - data object", "dim - used for lists and equals 1 for number of list rows and 2 for number of list columns"})
	public static Object size(final Object obj, final Number dim) {

		// dim <= 1 counts the rows. A larger dim returns the size of the first row, so an empty
		// list fails there. Any other obj gives -1.
		if (obj instanceof Map<?, ?>)
			return ((Map<?, ?>)obj).size();
		else if (obj instanceof List<?>)
			return (dim.intValue() <= 1) ? ((List<?>)obj).size() : ((List<?>)((List<?>)obj).get(0)).size();
		else
			return -1;

	}

	/**
	 * Return instances count of each object. 
	 * 
	 * 
	 * @param data - data object
	 * 
	 * @return - the map of the object=>count
	 */
	@XLFunction(
			category = "AC.data",
			help = "return map: object => count(object) that counts number of times object is found in the list",
			argHelp = "data - list of objects that are being counted")
	public static Map<Object, Integer> count(final List<Object> data) {

		// LinkedHashMap keeps keys in first-seen order. For example, [b, a, b] gives {b=2, a=1}.
		// Null is counted like any other key.
		Map<Object, Integer> count = new LinkedHashMap<Object, Integer>();

		for (Object xi : data) {
			if (count.containsKey(xi)) count.put(xi, count.get(xi) + 1);
			else count.put(xi, 1);
		}

		return count;
	}

	@XLFunction(
			category = "AC.data",
			help = "return the data object field by key. If data is a list it is converted to array[], if data is a map"
					+ " it is converted to [keys, values] array or is parsed to array[][] if map depth exceeds 1 (is of the form"
					+ " key-1=>{key-2=>...})",
			argHelp = { "data - data object", "String key - field key (typically blank)", "transpose - if 1 and data is a two-dimensional list, then the list"
					+ " is converted to two-dimensional array and is transposed"})
	public static Object _get(final Object data, final String key, final Number transpose) throws ServerException {

		if (data instanceof Map) {
			if (KEY_PARSE.equals(key)) {
				return MapParserFunctions.mapToArray((Map)data);
			}
			// Without the parse key, the map is flattened to rows and returned as a
			// two-dimensional array.
			List<List<Object>> _data = MapConverter.asList((Map)data, "");
			return ArrayConverter.listToArray2(_data);
		} else if (data instanceof List) {
			return _get(data, transpose);
		} else {
			// Values that are neither a map nor a list are returned unchanged.
			return data;
		}

	}




}
