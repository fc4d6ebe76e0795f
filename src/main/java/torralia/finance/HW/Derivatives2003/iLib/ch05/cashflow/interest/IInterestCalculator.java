/*
 * Declares an interest calculator: setters configure coupon type, interest base, day count, fixed
 * rate, spread and base rates keyed by date, matching getters read them back, and
 * calculateInterest gives the interest between a start and end date.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;

public interface IInterestCalculator {
	public void setCouponType(CouponType couponType);
	public void setInterestBase(Double interestBase);
	public void setDayCount(DayCount dayCount);
	public void setFixedRate(double fixedRate);
	public void setSpread(double spread);
	public void setBaseRates(Map<Date, Double> baseRates);
	
	public Double getInterestBase();
	public DayCount getDayCount();
	public CouponType getInterestType();
	public Double getFixedRate();
	public double getSpread();
	public Map<Date, Double> getBaseRates();
	
	public double calculateInterest(Date startDate, Date endDate);
}
