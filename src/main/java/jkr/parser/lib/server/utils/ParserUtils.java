/*
 * Turns rows of cell values into display strings, choosing a number pattern or date rendering per
 * column. The two-dimensional parse applies the row parse to each row. The row parse looks up each
 * column index in fmtCols, falls back to fmtDefault, and formats each cell. Numbers go through one
 * shared DecimalFormat, or through a date conversion when the format is the date key.
 */
package jkr.parser.lib.server.utils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;

import jkr.core.utils.data.DateUtils;

import org.apache.poi.ss.usermodel.DateUtil;

public class ParserUtils {

	public static String KEY_FMT_DATE = "format-date"; 
	
	/**
	 * Shared by all calls; parse reapplies a pattern before every use, so the pattern set in the
	 * static block only holds until the first number is formatted.
	 */
	private static DecimalFormat nf = (DecimalFormat) DecimalFormat.getInstance();
	static {
		nf.applyPattern( "#,###.###" );
	}
	
	public static Object[] parse(Object[] x, String fmtDefault, Map<Integer, String> fmtCols) {
		int n = x.length;
		Object[] _x = new Object[n];
		
		for (int i=0;i<n;i++) {
			String fmt = fmtCols.containsKey(i) ? fmtCols.get(i) : fmtDefault;
			_x[i] = parse(x[i], fmt);
		}
		
		return _x;
	}
	
	public static Object[][] parse(Object[][] x, String fmtDefault, Map<Integer, String> fmtCols) {
		int n = x.length;
		Object[][] _x = new Object[n][];
		
		for (int i=0;i<n;i++) {
			_x[i] = parse(x[i], fmtDefault, fmtCols);
		}
		
		return _x;
	}
	
	private static Object parse(Object x, String fmt) {
		// Null cells become empty strings, and non-numeric cells use their toString.
		if (x == null) return "";
		
		if (x instanceof Number) {
			String out = "";
			// With the date key, the number is read as a spreadsheet date serial and printed with
			// the pattern dd-MMM-yy. A null fmt throws NullPointerException here.
			if (fmt.equals(KEY_FMT_DATE)) {
				Date date = DateUtil.getJavaDate(((Number)x).doubleValue());
				out = DateUtils.convertDateToString(date, "dd-MMM-yy"); 
			}
			else {
				// Applying the pattern and formatting must happen as one step on the shared
				// instance, or another thread could swap the pattern in between.
				synchronized (nf) {
					nf.applyPattern(fmt);
					out = nf.format(x);
				}
			}
			return out;
		}		
		
		return x.toString();
	}
}
