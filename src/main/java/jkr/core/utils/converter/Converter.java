package jkr.core.utils.converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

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
		return map(x, xi -> xi == null ? "" : dblToString(xi, numDigits, isScientific), transpose);
	}

	/**
	 * A table as text (null gives ""), transposed if transpose.
	 */
	public static <X> List<List<String>> toString(List<List<X>> x, boolean transpose) {
		return map(x, xi -> xi == null ? "" : xi.toString(), transpose);
	}

	/**
	 * A table of text as objects: numbers become Doubles, other text stays; transposed if
	 * transpose.
	 */
	public static List<List<Object>> toObject(List<List<String>> x, boolean transpose) {
		return map(x, xi -> {
			try {
				return xi == null ? null : Double.parseDouble(xi.trim());
			} catch (NumberFormatException e) {
				return xi;
			}
		}, transpose);
	}

	private static <X, Y> List<List<Y>> map(List<List<X>> x, Function<X, Y> f, boolean transpose) {
		List<List<Y>> y = new ArrayList<List<Y>>();
		for (List<X> row : x) {
			List<Y> _row = new ArrayList<Y>();
			for (X xi : row)
				_row.add(f.apply(xi));
			y.add(_row);
		}
		return transpose ? TableConverter.transposeList(y) : y;
	}
}
