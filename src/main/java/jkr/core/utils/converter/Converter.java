package jkr.core.utils.converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conversions of tables between numbers, strings and objects.
 */
public class Converter {

	/**
	 * A number as text with numDigits decimals, in scientific notation if isScientific.
	 */
	public static String dblToString(double x, int numDigits, boolean isScientific) {
		return String.format(Locale.ROOT, "%." + numDigits + (isScientific ? "E" : "f"), x);
	}

	/**
	 * A table of numbers as a (mutable) table of text, transposed if transpose.
	 */
	public static List<List<String>> dblToString(List<List<Double>> x, int numDigits, boolean isScientific,
			boolean transpose) {
		List<List<String>> y = new ArrayList<List<String>>();
		for (List<Double> row : x) {
			List<String> _row = new ArrayList<String>();
			for (Double xi : row)
				_row.add(xi == null ? "" : dblToString(xi, numDigits, isScientific));
			y.add(_row);
		}
		return transpose ? TableConverter.transposeList(y) : y;
	}

	/**
	 * A table as text (null gives ""), transposed if transpose.
	 */
	public static <X> List<List<String>> toString(List<List<X>> x, boolean transpose) {
		List<List<String>> y = new ArrayList<List<String>>();
		for (List<X> row : x) {
			List<String> _row = new ArrayList<String>();
			for (X xi : row)
				_row.add(xi == null ? "" : xi.toString());
			y.add(_row);
		}
		return transpose ? TableConverter.transposeList(y) : y;
	}

	/**
	 * A table of text as objects: numbers become Doubles, other text stays; transposed if
	 * transpose.
	 */
	public static List<List<Object>> toObject(List<List<String>> x, boolean transpose) {
		List<List<Object>> y = new ArrayList<List<Object>>();
		for (List<String> row : x) {
			List<Object> _row = new ArrayList<Object>();
			for (String xi : row) {
				Object v = xi;
				if (xi != null) {
					try {
						v = Double.parseDouble(xi.trim());
					} catch (NumberFormatException e) {
						v = xi;
					}
				}
				_row.add(v);
			}
			y.add(_row);
		}
		return transpose ? TableConverter.transposeList(y) : y;
	}
}
