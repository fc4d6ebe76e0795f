/*
 * Static helpers that reshape values passed through spreadsheet calls into lists, arrays, maps and
 * numbers, and back again. toList(Object) dispatches on the runtime type, and toArray goes the
 * other way, choosing its output by how deeply a list or map is nested. The remaining methods
 * convert element by element: numbers to Double, Integer or Date, map keys or values to int, and
 * parallel arrays to insertion-ordered maps.
 */
package jkr.parser.lib.server.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.core.utils.converter.ArrayConverter;
import jkr.core.utils.converter.MapConverter;
import jkr.core.utils.converter.TableConverter;
import jkr.core.utils.data.DateUtils;
import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.parser.lib.server.exception.ServerException;

public class ServerObjectConverter {
	
	public static <X> List<X> toList(Object x) {
		// The two-dimensional check comes before the one-dimensional one, because an Object[][] is
		// also an Object[]; a 2D array is flattened. Any other value, including null, becomes a
		// one-element list.
		if (x instanceof List) {
			return (List<X>) x;
		} 
		else 
		if (x instanceof Object[][]) {
			return toList((X[][]) x); 
		}
		else
		if (x instanceof Object[]) {
			return toList((X[]) x); 
		}
		else {
			List<X> _x = new ArrayList<X>();
			_x.add((X) x);
			return _x;
		}
	}
	
	public static <X> List<X> toList(X[] x) {
		List<X> y = ArrayConverter.arrayToList(x);
		List<X> _y = new ArrayList<X>();
		for (X xi : y) {
			// Strings are trimmed and other elements pass unchanged.
			_y.add(xi instanceof String ? (X) ((String) xi).trim() : xi);
		}
		return _y;
	}
	
	public static <X> List<List<X>> toList(X[][] x, boolean transpose) {
		List<List<X>> y = ArrayConverter.arrayToList(x);
		if (transpose) {
			y = TableConverter.transposeList(y);
		}
		return y;
	}

	/**
	 * Flattens row by row and drops null cells and cells whose text is empty, so {{1, ""}, {null,
	 * 2}} gives [1, 2].
	 */
	public static <X> List<X> toList(X[][] x) {
		List<X> y = new ArrayList<>();
		for (Object[] xi : x) { 
			for (Object xij : xi) {
				if (xij != null && !xij.toString().equals("")) {
					y.add((X) xij);
				}
			}
		}
		return y;
	}	
	
	public static List<String> toList(Map<String, Map<Integer, String>> map) {
		List<String> out = new ArrayList<String>();
		
		for (String key : map.keySet()) {
			Map<Integer, String> value = map.get(key);
			for (Integer index : value.keySet()) {
				// Each entry becomes one line such as "a. 3: x" for outer key a, inner index 3 and
				// value x.
				String ivalue = new StringBuilder().append(key).append(". ").append(index).append(": ").append(value.get(index)).toString();
				out.add(ivalue);
			}
		}
		
		return out;
	}
	
	/**
	 * If x is of type List, Map, or ITableElement, return corresponding array.
	 * Otherwise return null.
	 */
	public static Object toArray(Object x) throws ServerException {
		// A null input returns null here; an object of any unlisted type falls through to the
		// final return null.
		if (x != null) {
			if (x instanceof List) {
				int dim = TableConverter.getListDimension((List<?>) x);
				if (dim == 1) {
					return ArrayConverter.listToArray((List<?>) x);
				}
				else
				if (dim == 2) {
					Object[][] array = ArrayConverter.listToArray2((List<?>) x);
					// A two-level list goes through setRectangular with the empty string as the
					// fill value.
					return ArrayConverter.setRectangular(array, "");
				}
				else {
					throw new ServerException("Dimension of the list exceeds 2. Cannot convert to array.");
				}
			}
			else
			if (x instanceof Map) {
				int dim = MapConverter.getMapDimension((Map<?,?>) x);
				if (dim == 1) {
					return MapConverter.asKeyValueArray((Map<?,?>) x);
				}
				else
				if (dim == 2) {
					return ArrayConverter.listToArray2(MapConverter.asList((Map<?,?>) x, ""));
				}
				else {
					throw new ServerException("Dimension of the map exceeds 2. Cannot convert to array.");
				}
			}
			else 
			if (x instanceof ITableElement) {
				return TableConverter.tableToArray((ITableElement) x);
			}
		}
		else {
			return null;
		}

		// otherwise do not know how to convert x to array
		return null;
	}
	
	/**
	 * keys sets the length; values needs at least as many elements, and extra ones are ignored. A
	 * repeated key keeps its first position and takes the last value.
	 */
	public static Map<Double, Double> toMap(Double[] keys, Double[] values) {
		Map<Double, Double> map = new LinkedHashMap<Double, Double>();
		for (int i=0;i<keys.length;i++) {
			map.put(keys[i], values[i]);
		}
		return map;
	}
	
	public static <X, Y> Map<X, Y> toMap(X[] keys, Y[] values) {
		Map<X, Y> map = new LinkedHashMap<X, Y>();
		for (int i=0;i<keys.length;i++) {
			map.put(keys[i], values[i]);
		}
		return map;
	}
	
	public static List<Map<Double, Double>> toListMap(Double[] keys, Double[][] values) {
		List<Map<Double, Double>> map = new ArrayList<Map<Double, Double>>();
		// Builds one map per row of values, with every map keyed by the same keys array.
		for (int i=0;i<values.length;i++) {
			Map<Double, Double> _map = toMap(keys, values[i]);
			map.add(_map);
		}
		return map;
	}	
	
	public static Double[] toDouble(Object[] x) {
		int n = x.length;
		Double[] _x = new Double[n];
		
		for (int i=0;i<n;i++) {
            // Numbers convert directly, and anything else is parsed from its trimmed text.
            // Unparsable text such as "abc" becomes NaN, while a null element throws
            // NullPointerException.
            if (x[i] instanceof Number) {
                _x[i] = ((Number) x[i]).doubleValue();
            }
            else {
                try {
                    _x[i] = Double.parseDouble(x[i].toString().trim());
                }
                catch (NumberFormatException e) {
                    _x[i] = Double.NaN;
                }
            }
		}
		return _x;
	}
	
	public static List<Double> toDouble(List<Number> x) {
		List<Double> _x = new ArrayList();
		for (Number xi : x) {
			_x.add(xi.doubleValue());
		}
		return _x;
	}
	
	public static List<Integer> toInteger(List<Number> x) {
		List<Integer> _x = new ArrayList();
		for (Number xi : x) {
			_x.add(xi.intValue());
		}
		return _x;
	}	

	public static List<Date> toDate(List<Number> x) {
		List<Date> _x = new ArrayList<Date>();
		for (Number xi : x) {
			// Each number is read as a spreadsheet date serial.
			Date _xi = DateUtils.convertNumberExcelToDateJava(xi.doubleValue());
			_x.add(_xi);
		}
		return _x;
	}	
	
	public static List<Date> toDate(Number[] x) {
		// The array goes through the generic array-to-list overload; its string trimming has no
		// effect on numbers.
		return toDate(toList(x));
	}	
	
	
	public static Double[][] toDouble(Object[][] x) {
		int n = x.length;
		Double[][] _x = new Double[n][];
		
		for (int i=0;i<n;i++) {
			_x[i] = toDouble(x[i]);
		}
		
		return _x;		
	}
	
	public static <X> Map<Integer, X> keysToInt(Map<Number, X> x) {
		Map<Integer, X> _x = new LinkedHashMap<Integer, X>();
		for (Number key : x.keySet()) {
			X value = x.get(key);
			// Keys are truncated by intValue, so 2.7 becomes 2; keys that collide after truncation
			// keep the last value.
			_x.put(key.intValue(), value);
		}
		return _x;
	}
	
	public static <X> Map<X, Integer> valuesToInt(Map<X, Number> x) {
		Map<X, Integer> _x = new LinkedHashMap<X, Integer>();
		for (X key : x.keySet()) {
			Number value = x.get(key);
			// A null value throws NullPointerException; fractional values are truncated toward
			// zero.
			_x.put(key, value.intValue());
		}
		return _x;
	}	
	
}
