package jkr.core.utils.data;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text formats of numbers and dates.
 */
public class FormatUtils {

	/** the date pattern of format(Date) */
	public static final String DATE_FORMAT = "dd/MM/yyyy";

	private static int maximumFractionDigits = 4;

	/**
	 * Set the number of decimals that format(Object) keeps at most.
	 */
	public static void setMaximumFractionDigits(int n) {
		maximumFractionDigits = n;
	}

	/**
	 * A number with at most the set number of decimals, a date as dd/MM/yyyy, anything else as
	 * its text (null gives "").
	 */
	public static String format(Object x) {
		return format(x, maximumFractionDigits);
	}

	/**
	 * A number with at most numDigits decimals; other values as in format(Object).
	 */
	public static String format(Object x, int numDigits) {
		if (x instanceof Number) {
			DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ROOT));
			f.setMaximumFractionDigits(numDigits);
			return f.format(x);
		}
		if (x instanceof Date)
			return new SimpleDateFormat(DATE_FORMAT).format((Date) x);
		return x == null ? "" : x.toString();
	}
}
