/*
 * Declares discounting inputs, a single rate or rates by date plus added dates, and returns
 * per-date discount rates and factors.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.valuation;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IDiscounts {
	void setDiscountRate(Double discountRate);
	void setDiscountRates(Map<Date, Double> discountRates);
	void addDate(Date date);
	void addDates(List<Date> dates);
	List<Date> getDates();
	Map<Date, Double> getDiscountRates();
	Map<Date, Double> getDiscountFactors();
}
