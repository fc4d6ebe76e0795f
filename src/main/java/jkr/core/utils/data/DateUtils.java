package jkr.core.utils.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Date conversions and calendar arithmetic.
 */
public class DateUtils {

	/**
	 * Parse a date in the given pattern (e.g. dd/MM/yyyy); text that does not match throws
	 * IllegalArgumentException.
	 */
	public static Date convertDateCsvToJava(String date, String format) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(format);
			f.setLenient(false);
			return f.parse(date.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("Date '" + date + "' does not match " + format, e);
		}
	}

	public static String convertDateToString(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * The date of an Excel date serial number (1900 date system).
	 */
	public static Date convertNumberExcelToDateJava(double x) {
		return DateUtil.getJavaDate(x);
	}

	public static Date addMonths(Date date, int n) {
		return add(date, Calendar.MONTH, n);
	}

	/**
	 * Number of calendar days from date0 to date1 (negative if date1 comes first).
	 */
	public static double getDayDifference(Date date0, Date date1) {
		ZoneId z = ZoneId.systemDefault();
		return ChronoUnit.DAYS.between(date0.toInstant().atZone(z).toLocalDate(), date1.toInstant().atZone(z).toLocalDate());
	}

	/**
	 * Each date with its number of days from the first date of the list.
	 */
	public static Map<Date, Integer> getDateIndex(List<Date> dates) {
		Map<Date, Integer> index = new LinkedHashMap<Date, Integer>();
		for (Date date : dates)
			index.put(date, (int) getDayDifference(dates.get(0), date));
		return index;
	}

	/**
	 * The values at the given dates and at the dates of the mapping, in date order: linear in
	 * time between the dates of the mapping, flat beyond its first and last date.
	 */
	public static Map<Date, Double> interpolateDateMapping(List<Date> dates, Map<Date, Double> mapping) {
		TreeMap<Date, Double> known = new TreeMap<Date, Double>(mapping);
		TreeMap<Date, Double> out = new TreeMap<Date, Double>(mapping);
		for (Date date : dates) {
			if (known.isEmpty() || known.containsKey(date))
				continue;
			Map.Entry<Date, Double> lo = known.floorEntry(date), hi = known.ceilingEntry(date);
			double v;
			if (lo == null)
				v = hi.getValue();
			else if (hi == null)
				v = lo.getValue();
			else {
				double w = getDayDifference(lo.getKey(), date) / getDayDifference(lo.getKey(), hi.getKey());
				v = lo.getValue() + w * (hi.getValue() - lo.getValue());
			}
			out.put(date, v);
		}
		return new LinkedHashMap<Date, Double>(out);
	}

	private static Date add(Date date, int field, int n) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(field, n);
		return c.getTime();
	}
}
