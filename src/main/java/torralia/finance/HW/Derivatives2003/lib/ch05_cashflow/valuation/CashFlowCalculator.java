/*
 * Values a dated cash flow against the model's discount curve: discounted flows, NPV, duration
 * with convexity, and IRR. Each calculation first adds the flow's dates to the model's Discounts
 * so every date has a factor, then combines amounts with those factors. setModel must be called
 * first. calcIRR reuses calcNPV under one flat trial rate and restores the curve afterwards.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.ICashFlowModel;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.ICashFlowCalculator;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;
import torralia.finance.lib.calculator.CalculatorFinance;

import jkr.core.utils.data.DateUtils;

public class CashFlowCalculator extends CalculatorFinance implements ICashFlowCalculator {

	private ICashFlowModel model;
	
	/**
	 * Bisection bounds and stopping width for calcIRR, set through the setParameter keys
	 * yield-min, yield-max and yield-eps.
	 */
	private double yieldMin = 0.0, yieldMax = 2.0, yieldEps = 0.000001;

	@Override
	public void setModel(Object model) {
		super.setModel(model);
		// The model must implement ICashFlowModel, or this cast fails.
		this.model = (ICashFlowModel) model;
	}
	
	@Override
	public void setParameter(String key, Object value) {					
		if (key.equals("yield-min")) 
			yieldMin = ((Number) value).doubleValue();
		else if (key.equals("yield-max"))
			yieldMax = ((Number) value).doubleValue();
		else if (key.equals("yield-eps"))
			yieldEps = ((Number) value).doubleValue();
		else
			super.setParameter(key, value);
		
	}
	
	@Override
	public Object getModel() {
		return model;
	}	
	
	// calculate discounted cashflow from CashFlow
	@Override
	public ICashFlow calcCashFlowDiscounted(ICashFlow cashFlow) {
		ICashFlow cashFlowDiscounted = cashFlow.copy();
		IDiscounts discounts = model.getDiscounts();
		List<Date> dates = cashFlowDiscounted.getDates();
		discounts.addDates(dates);
		Map<Date,Double> cFlow = cashFlowDiscounted.getCashFlow(); 
		Map<Date,Double> dFlow = discounts.getDiscountFactors();
		// Each value in the copy's map is replaced by its product with that date's factor. The
		// result is stored under DCF whether or not isSaved is set.
		for (Date date : cFlow.keySet()) {
			double C = cFlow.get(date);
			double D = dFlow.get(date);
			cFlow.put(date, C*D);
		}
		results.put("DCF", cashFlowDiscounted);
		return cashFlowDiscounted;
	}
	
	// calculate Net Present Value from CashFlow
	@Override
	public double calcNPV(ICashFlow cashFlow) {
		IDiscounts discounts = model.getDiscounts();
		Map<Date,Double> cf = cashFlow.getCashFlow();
		List<Date> dates = cashFlow.getDates();
		discounts.addDates(dates);
		Map<Date,Double> D = discounts.getDiscountFactors();
		double npv = 0;
		for (Date date : dates) {
			double ct = cf.get(date);
			double Dt = D.get(date);
			npv += ct*Dt;
		}
		if (isSaved)
			results.put("NPV", npv);
		return npv;
	}
	
	// calculate duration from CashFlow
	@Override
	public double calcDuration(ICashFlow cashFlow) {
		IDiscounts discounts = model.getDiscounts();
		Map<Date,Double> cf = cashFlow.getCashFlow();
		List<Date> dates = cashFlow.getDates();
		Map<Date,Integer> dateIndex = DateUtils.getDateIndex(dates);
		discounts.addDates(dates);
		Map<Date,Double> D = discounts.getDiscountFactors();
		double npv = 0, duration = 0, convexity = 0;
		for (Date date : dates) {
			// Years are the date index divided by 365, the same measure Discounts uses. Both sums
			// are divided by NPV, so a zero NPV gives no finite result.
			double t = dateIndex.get(date)/365.0;
			double Ct = cf.get(date);
			double Dt = D.get(date);
			npv += Ct*Dt;
			duration += t*Ct*Dt;
			convexity += t*t*Ct*Dt;
		}
		duration = duration/npv;
		convexity = convexity/npv;
		if (isSaved) {
			results.put("duration", duration);
			results.put("convexity", convexity);
		}
		return duration;
	}
	
	// calculate Internal Rate of Return from CashFlow
	@Override
	public Double calcIRR(ICashFlow cashFlow, double npv) {
		// Turning isSaved off stops the repeated calcNPV calls from storing NPV. It is set back to
		// true at the end, whatever it was before.
		isSaved = false;
		IDiscounts discounts = model.getDiscounts();
		Map<Date,Double> D = discounts.getDiscountRates();
		// The rates are copied because setDiscountRate overwrites every entry in the live map.
		Map<Date,Double> _D = new LinkedHashMap<Date,Double>();
		for (Date date : D.keySet()) {
			Double Dt = D.get(date);
			_D.put(date, Dt);
		}
		boolean isComplete = false;
		double y0 =  yieldMin, y1 =  yieldMax;
		while (!isComplete) {
			double y = (y0 + y1)/2;
			discounts.setDiscountRate(y);
			double fnpv = calcNPV(cashFlow);
			// Assumes NPV falls as the rate rises, so an NPV above the target raises the lower
			// bound. With the defaults 0, 2 and 0.000001, the range is halved 21 times.
			if (fnpv > npv)
				y0 = y;
			else
				y1 = y;
			if (y1 - y0 < yieldEps)
				isComplete = true;
		}
		discounts.setDiscountRates(_D);
		double y = (y0 + y1)/2;
		isSaved = true;
		results.put("IRR", y);
		return y;
	}

}
