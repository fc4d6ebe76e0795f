/*
 * Keeps a sorted date list with a discount rate and an annually compounded discount factor for
 * each date. Adding dates or replacing rates re-interpolates rates over all dates and then
 * recomputes factors. Setting one flat rate only recomputes factors.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;

import jkr.core.utils.data.DateUtils;

public class Discounts implements IDiscounts {
	
	/**
	 * Must be mutable, since addDates adds to it and sorts it.
	 */
	private List<Date> dates;
	private Map<Date,Double> discountRates; 
	private Map<Date,Double> discountFactors;
		
	public Discounts(Map<Date,Double> discountRates, List<Date> dates) {
		this.dates = dates;
		this.discountRates = discountRates;
		discountFactors = new LinkedHashMap<Date,Double>();
		setDiscountRates();
		setDiscountFactors();
	}
	
	@Override
	public List<Date> getDates() {
		return dates;
	}
			
	@Override
	public Map<Date, Double> getDiscountRates() {
		return discountRates;
	}
	
	@Override
	public Map<Date, Double> getDiscountFactors() {
		return discountFactors;
	}
	
	@Override
	public void addDate(Date date) {
		addDates(Arrays.asList(date));
	}
	
	@Override
	public void addDates(List<Date> _dates) {
		boolean hasNewDates = false;
		for (Date _date : _dates) {
			// A date counts as known once it has a rate. Only unknown dates trigger sorting,
			// re-interpolation and recomputation.
			if (!discountRates.containsKey(_date)) {
				dates.add(_date);
				hasNewDates = true;
			}
		}
		if (hasNewDates) {
			Collections.sort(dates);
			setDiscountRates();
			setDiscountFactors();
		}
	}
	
	@Override
	public void setDiscountRate(Double y) {
		for (Date date : discountRates.keySet()) 
			discountRates.put(date, y);
		setDiscountFactors();
	}
	
	@Override
	public void setDiscountRates(Map<Date,Double> D) {
		// The given map becomes the live rate map and is then cleared and refilled, so the
		// caller's map changes too.
		discountRates = D;
		setDiscountRates();
		setDiscountFactors();
	}
	
	// interpolate discountRates to cover all dates
	private void setDiscountRates() {		
		Map<Date,Double> _discountRates = DateUtils.interpolateDateMapping(dates, discountRates);
		// Refilling the same map keeps maps already returned by getDiscountRates current.
		discountRates.clear();
		for (Date date : _discountRates.keySet()) {
			Double yt = _discountRates.get(date);
			discountRates.put(date, yt);
		}		
	}
	
	private void setDiscountFactors() {
		Map<Date,Integer> dateIndex = DateUtils.getDateIndex(dates);
		discountFactors.clear();
		for (Date date: dates) {
			int index = dateIndex.get(date);
			double t = (index + 0.0)/365; // time in years
			double y = discountRates.get(date); 
			// Example: rate 0.05 at index 365 gives t = 1 and Dt = 1/1.05, about 0.952.
			double Dt = 1/Math.pow(1 + y, t);
			discountFactors.put(date, Dt);
		}		
	}

}
