/*
 * Computes period interest as base times annual rate times a day-count factor from DateCalculator.
 * The rate is either a fixed rate or a floating base rate plus spread/100. The base rate is read
 * from a dated table at the period start, clamped outside its range and linearly interpolated
 * between its dates. Callers must set the interest base before each calculateInterest call, as
 * both instruments do.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.interest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.CouponType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.IInterestCalculator;
import torralia.finance.HW.Derivatives2003.lib.utils.DateCalculator;

/**
 * A class of calculator for fixed or floating(index + spread) rate.
 * @see IInterestCalculator
 */
public class InterestCalculator implements IInterestCalculator 
{
	
	protected DayCount dayCount;
	
	/**
	 * Boxed value; it must be set before calculateInterest, or unboxing in the formula fails.
	 */
	protected Double interestBase;
	
	protected CouponType interestType;
	
	protected double fixedRate;
	protected double spread;
	
	protected List<Date> baseRateDates;
	protected Map<Date, Double> baseRates;
	

	
	/**
	 * Set methods
	 */
	
	@Override
	public void setCouponType(CouponType interestType) 
	{
		this.interestType = interestType;
	}
	
	@Override
	public void setInterestBase(Double interestBase) 
	{
		this.interestBase = interestBase;
	}
	
	@Override
	public void setDayCount(DayCount dayCount) 
	{
		this.dayCount = dayCount;
	}

	@Override
	public void setFixedRate(double fixedRate) 
	{
		this.fixedRate = fixedRate;
	}
	
	@Override
	public void setSpread(double spread) 
	{
		this.spread = spread;
	}

	
	@Override
	public void setBaseRates(Map<Date, Double> baseRates) 
	{
		this.baseRates = baseRates;
		// Keeps a sorted copy of the dates so getBaseRate can binary-search them; dates added to
		// the map later are not picked up.
		this.baseRateDates = new ArrayList<Date>(baseRates.keySet());
		Collections.sort(this.baseRateDates);
	}
	
	
	/**
	 * Calculate interest
	 */
	
	@Override
	public double calculateInterest(Date datePrev, Date date)
	{
		if (this.interestType == CouponType.FIXED)
		{
			double c = DateCalculator.getDayCountFactor(datePrev, date, this.dayCount);
			return interestBase * fixedRate * c;
		}
		else
		{
			double c = DateCalculator.getDayCountFactor(datePrev, date, this.dayCount);
			// The floating rate is fixed at the period start. For example, base rate 0.03 and
			// spread 0.5 give 0.035 over the period.
			return interestBase * (getBaseRate(datePrev)+this.spread/100.0) * c; 
		}
	}
	
	
	/**
	 * @return interestBase
	 */
	
	@Override
	public Double getInterestBase() 
	{
		return this.interestBase;
	}
	

	/**
	 * @return DayCount
	 */
	
	@Override
	public DayCount getDayCount() 
	{
		return this.dayCount;
	}
		
	/**
	 * @return CouponType
	 */
	
	@Override
	public CouponType getInterestType() 
	{
		return interestType;
	}

	@Override
	public Double getFixedRate() 
	{
		return this.fixedRate;
	}
	
	@Override
	public double getSpread() 
	{
		return this.spread;
	}
	
	@Override
	public Map<Date, Double> getBaseRates() 
	{
		return this.baseRates;
	}
	

	/***
	 * @param date: date between [date1, date2]
	 * @return linearly interpolated base rate R(t) = a + b*t
	 * a = (R1*t2 - R2*t1)/(t2-t1) and b = (R2-R1)/(t2-t1).
	 */
	protected double getBaseRate(Date date) 
	{
		int n = this.baseRateDates.size();
		
		// A non-negative result is an exact date match; a negative one encodes the insertion point
		// as -(point)-1.
		int index = Collections.binarySearch(this.baseRateDates, date);
		if (index>=0) // equality
		{
			return (double)this.baseRates.get(this.baseRateDates.get(index));
		}
		else
		{
			index = -index - 1; //insertion point
			
			// Dates before the first or after the last use that end rate unchanged. With an empty
			// table, n is 0 and get(0) fails.
			if (index == 0) //before first date
				return (double)this.baseRates.get(this.baseRateDates.get(0));
			
			if (index == n) //after last date
				return (double)this.baseRates.get(this.baseRateDates.get(n-1));

			//d1.before(date) and date.before(d2)
			Date d1 = this.baseRateDates.get(index-1);
			Date d2 = this.baseRateDates.get(index);
			
			double r1 = (double)this.baseRates.get(d1);
			double r2 = (double)this.baseRates.get(d2);		
			// Guards the division against two dates with equal timestamps.
			if (d1.equals(d2))
				return r1;
			
			long s = date.getTime();
			long s1 = d1.getTime();
			long s2 = d2.getTime();
			// Interpolates in milliseconds; for example, r1=0.02 at s1=0 and r2=0.04 at s2=10 give
			// 0.03 at s=5.
			return (r1*(s2-s) + r2*(s-s1))/(s2-s1);
		}
	}
	

	
}
