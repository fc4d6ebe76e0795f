/*
 * Function base whose helpers turn raw arguments into dates, booleans and doubles, accepting
 * either typed values or their text.
 */
package jkr.parser.lib.jmc.formula.function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Function whose arguments may be dates, given as Date or as text in dateFormat.
 */
public abstract class FunctionDate extends Function {

	/**
	 * Default pattern used by getDate; subclasses may reassign it.
	 */
	protected String dateFormat = "dd/MM/yyyy";

	public Date getDate(Object x) {
		return getDateValue(x, dateFormat);
	}

	public Date getDateValue(Object x, String format) {
		if (x instanceof Date)
			return (Date) x;
		try {
			// Text is trimmed before parsing, and a ParseException becomes an unchecked
			// IllegalArgumentException.
			return new SimpleDateFormat(format).parse(x.toString().trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a date of format " + format + ": " + x);
		}
	}

	public boolean getBooleanValue(Object x) {
		if (x instanceof Boolean)
			return (Boolean) x;
		if (x instanceof Number)
			return ((Number) x).doubleValue() != 0;
		String s = x.toString().trim();
		// Any other text is false, e.g. "yes" gives false, while "TRUE" gives true.
		return s.equalsIgnoreCase("true") || s.equals("1");
	}

	public Double getDoubleValue(Object x) {
		// Non-numeric text reaches Double.valueOf, which throws NumberFormatException for input
		// such as abc.
		return x instanceof Number ? ((Number) x).doubleValue() : Double.valueOf(x.toString().trim());
	}
}
