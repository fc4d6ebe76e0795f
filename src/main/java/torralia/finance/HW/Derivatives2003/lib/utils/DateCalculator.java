package torralia.finance.HW.Derivatives2003.lib.utils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;

/**
 * <b>DateCalculator</b> gives coupon payment dates and day count factors.
 */
public class DateCalculator {

	/**
	 * Returns the coupon dates after the start date up to the maturity date, stepping back
	 * 12/perYear months from the maturity date; ascending, in a new mutable list.
	 */
	public static List<Date> getCouponPaymentDates(Date start, Date maturity, int perYear) {
		LocalDate d0 = toLocalDate(start);
		LocalDate dT = toLocalDate(maturity);
		int nMonth = 12 / perYear;
		List<Date> dates = new ArrayList<>();
		for (int i = 0; dT.minusMonths((long) i * nMonth).isAfter(d0); i++)
			dates.add(0, i == 0 ? maturity : toDate(dT.minusMonths((long) i * nMonth)));
		return dates;
	}

	/**
	 * Returns the year fraction between two dates under the day count convention;
	 * UNDEF counts as ACT/365.
	 */
	public static double getDayCountFactor(Date datePrev, Date date, DayCount dayCount) {
		LocalDate d1 = toLocalDate(datePrev);
		LocalDate d2 = toLocalDate(date);
		long days = ChronoUnit.DAYS.between(d1, d2);
		switch (dayCount) {
			case ACT_360:
				return days / 360.0;
			case THIRTY_360:
				return days30(d1, d2) / 360.0;
			case THIRTY_365:
				return days30(d1, d2) / 365.0;
			case ACT_ACT:
				// each calendar year's days over that year's length
				double f = 0;
				LocalDate d = d1;
				while (d.getYear() < d2.getYear()) {
					LocalDate next = LocalDate.of(d.getYear() + 1, 1, 1);
					f += ChronoUnit.DAYS.between(d, next) / (double) d.lengthOfYear();
					d = next;
				}
				return f + ChronoUnit.DAYS.between(d, d2) / (double) d2.lengthOfYear();
			default:
				return days / 365.0;
		}
	}

	// 30/360 day numerator (US: a 31st becomes the 30th)
	private static int days30(LocalDate d1, LocalDate d2) {
		int day1 = Math.min(d1.getDayOfMonth(), 30);
		int day2 = d2.getDayOfMonth() == 31 && day1 == 30 ? 30 : d2.getDayOfMonth();
		return 360 * (d2.getYear() - d1.getYear()) + 30 * (d2.getMonthValue() - d1.getMonthValue()) + day2 - day1;
	}

	private static LocalDate toLocalDate(Date date) {
		return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static Date toDate(LocalDate date) {
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

}
