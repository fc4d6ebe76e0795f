package jkr.core.utils.converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between arrays and lists.
 */
public class ArrayConverter {

	public static <X> List<X> arrayToList(X[] x) {
		List<X> y = new ArrayList<X>();
		for (X xi : x)
			y.add(xi);
		return y;
	}

	public static <X> List<List<X>> arrayToList(X[][] x) {
		List<List<X>> y = new ArrayList<List<X>>();
		for (X[] xi : x)
			y.add(arrayToList(xi));
		return y;
	}

	public static Object[] listToArray(List<?> x) {
		return x.toArray();
	}

	/**
	 * A list of rows as a two-dimensional array; an element that is not a list is a row of one.
	 */
	public static Object[][] listToArray2(List<?> x) {
		Object[][] y = new Object[x.size()][];
		int i = 0;
		for (Object xi : x)
			y[i++] = xi instanceof List ? ((List<?>) xi).toArray() : new Object[] {xi};
		return y;
	}

	/**
	 * Pad the rows to the longest row's length with the fill value.
	 */
	public static Object[][] setRectangular(Object[][] x, Object fill) {
		int n = 0;
		for (Object[] xi : x)
			n = Math.max(n, xi.length);
		Object[][] y = new Object[x.length][n];
		for (int i = 0; i < x.length; i++)
			for (int j = 0; j < n; j++)
				y[i][j] = j < x[i].length ? x[i][j] : fill;
		return y;
	}

	/**
	 * Numbers and numeric strings as Doubles; anything else gives null.
	 */
	public static Double[] toDbl(Object[] x) {
		Double[] y = new Double[x.length];
		for (int i = 0; i < x.length; i++) {
			if (x[i] instanceof Number)
				y[i] = ((Number) x[i]).doubleValue();
			else if (x[i] != null) {
				try {
					y[i] = Double.parseDouble(x[i].toString().trim());
				} catch (NumberFormatException e) {
					y[i] = null;
				}
			}
		}
		return y;
	}

	/**
	 * Transpose a two-dimensional array; short rows give null.
	 */
	public static Object[][] transpose(Object[][] x) {
		int n = 0;
		for (Object[] xi : x)
			n = Math.max(n, xi.length);
		Object[][] y = new Object[n][x.length];
		for (int i = 0; i < x.length; i++)
			for (int j = 0; j < x[i].length; j++)
				y[j][i] = x[i][j];
		return y;
	}
}
