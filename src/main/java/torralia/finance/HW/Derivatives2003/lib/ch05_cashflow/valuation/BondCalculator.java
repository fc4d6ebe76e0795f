/*
 * Builds period-by-period bond cash flows and prices and yields fixed-coupon bonds. cashFlows
 * steps through integer periods, tracking outstanding principal, accrued and paid interest, and
 * redemption value, with optional coupon deferral, compounding while deferred, and amortization.
 * price discounts coupons and redemption over the coupon dates after settlement. yield inverts
 * price by bisection, relying on price falling as yield rises.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IBondCalculator;
import torralia.finance.HW.Derivatives2003.lib.utils.DateCalculator;

import jkr.core.utils.data.DateUtils;

public class BondCalculator extends CashFlowCalculator implements IBondCalculator {

	@Override
	public Map<Integer, Map<CashType, Double>> cashFlows(int periodStart, int periodEnd, double principal, double cpnRate,
			int cpnFrequency, Map<Integer, Double> dayCount, int cpnDeferPeriod, boolean isCpnCompound,
			Map<Integer,Double> amortSchedule, Map<Integer, Double> redemptionPremiums, 
			Double redemptionPremium) {
		
		Map<Integer, Map<CashType, Double>> cf = new LinkedHashMap<Integer, Map<CashType, Double>>();
		
		// State carried across periods. _interestPaid keeps the previous period's payment so the
		// next period can take it off the accrued balance.
		double principalOutstanding = principal, 
				interestAccrued = 0, 
				principalPaid = 0,
				interestPaid = 0, redemptionValue,  _interestPaid = 0;
		redemptionValue = principalOutstanding*(1+redemptionPremium)+interestAccrued;
		
		// Needs a dayCount entry for every t after periodStart and a non-null amortSchedule.
		// redemptionPremiums may be null; a premium found for t replaces the current one from that
		// period on. The periodStart row records only the initial values.
		for (int t = periodStart; t <= periodEnd; t++) {
			
			Map<CashType, Double> cft = new LinkedHashMap<CashType, Double>();
			
			if (redemptionPremiums != null && redemptionPremiums.containsKey(t))
				redemptionPremium = redemptionPremiums.get(t);
			
			if (t > periodStart) {
				double dt = dayCount.get(t);				
				boolean isCpnPeriod = ((t - periodStart) % cpnFrequency == 0);

				double iPayable = principalOutstanding*cpnRate*dt;
				// Example: principal 100, cpnRate 0.05 and dt 0.5 give iPayable 2.5. If 2.5 was
				// paid last period, the balance goes 2.5 - 2.5 + 2.5 = 2.5.
				interestAccrued = interestAccrued - _interestPaid + iPayable;
				// Redemption value is taken before this period's payment, compounding and
				// amortization.
				redemptionValue = principalOutstanding*(1+redemptionPremium)+interestAccrued;
								
				// Interest is paid on coupon periods from cpnDeferPeriod on, and at periodEnd
				// regardless; otherwise it stays accrued.
				if ( (isCpnPeriod && t >= cpnDeferPeriod) || t == periodEnd) {		
					interestPaid = interestAccrued;
					// At cpnDeferPeriod, principal grown above the original by compounding is paid
					// out as accrued interest, and principal is reset to the original.
					if (t == cpnDeferPeriod && principalOutstanding > principal) {
						// Example: principal 100 compounded to 105, with 2.625 accrued, pays out
						// 2.625 + 5 = 7.625 and leaves 100 outstanding.
						interestAccrued = interestAccrued + (principalOutstanding - principal);
						interestPaid = interestAccrued;
						principalOutstanding = principal;
					}
				} else {
					interestPaid = 0;
				} 
				
				// While deferred, each coupon period moves the accrued balance into principal, so
				// later interest is charged on it.
				if (isCpnPeriod && t < cpnDeferPeriod && isCpnCompound) {
					principalOutstanding += interestAccrued;
					interestAccrued = 0;
				}
			
				double amortAmountPct = amortSchedule.containsKey(t) ? amortSchedule.get(t) : 0;
				if (t < periodEnd) {
					// Percentages apply to the original principal, not the current balance. At
					// periodEnd, the whole remaining balance is reported as paid instead.
					principalPaid = principal*amortAmountPct;
					principalOutstanding = principalOutstanding - principalPaid;
				} else
					principalPaid = principalOutstanding;
				
				_interestPaid = interestPaid;
			}
			
			cft.put(CashType.PRINCIPAL_OUTSTANDING, principalOutstanding);
			cft.put(CashType.PRINCIPAL_PAID, principalPaid);			
			cft.put(CashType.INTEREST_ACCRUED, interestAccrued);
			cft.put(CashType.INTEREST_PAID, interestPaid);
			cft.put(CashType.TOTAL_PAID, principalPaid + interestPaid);
			cft.put(CashType.REDEMPTION_VALUE, redemptionValue);
			cf.put(t, cft);
		}
		
		return cf;

	}
	
	@Override
	public double price(Date settlementDate, 
			Date maturityDate,
			double coupon,
			double yield,// annual discount rate 	
			double redemption,// take into redemption premium
			int frequency,
			DayCount dayCount,
			boolean isClean) {
		
		// Months per coupon period; for example, frequency 2 gives 6. frequency must divide 12 for
		// this to be a whole period.
		int nMonth = 12/frequency;
		
		List<Date> cpnDates = DateCalculator.getCouponPaymentDates(settlementDate, maturityDate, frequency);
		
		double D = 1; // discount factor for the first coupon date
		double P = 0;
		// This is the start of the coupon period holding settlement: one period before the first
		// coupon date.
		Date datePrev = DateUtils.addMonths(cpnDates.get(0), -nMonth);
		int i = 0;
		for (Date date : cpnDates) {
			double dc = DateCalculator.getDayCountFactor(datePrev, date, dayCount);
			if (i == 0) {
				// The first coupon is discounted for only the share of its period left after
				// settlement; for example, 90 of 180 days gives exponent 0.5.
				double pow = DateUtils.getDayDifference(settlementDate, date) /
								DateUtils.getDayDifference(datePrev, date);
				D = 1 / Math.pow(1 + dc*yield, pow);
				
				if (isClean) {// clean price, calculate and exclude accrued interest
					double AI = coupon*DateCalculator.getDayCountFactor(datePrev, settlementDate, dayCount);
					// A clean price removes accrued interest from period start to settlement.
					P = P - AI;
				}
				
			} else { // discount further from the previous coupon date
				// Each later date adds one full period of discounting; for example, dc 0.5 and
				// yield 0.04 divide by 1.02.
				D = D / (1 + dc*yield);
			}
			
			P = P + D*coupon*dc;		
			
			// add face value
			if (i == cpnDates.size() - 1) 
				P = P + D*redemption;
			
			datePrev = date;
			i++;
			
		}
		
		// coupon and redemption are per unit of face, so the result is a price per 100 of face.
		return 100*P;		
		
	}	
	
	@Override
	public double yield(Date settlementDate, 
			Date maturityDate,
			double coupon,// the nominal coupon rate  	
			double price,
			double redemption,// take into redemption premium
			int frequency,
			DayCount dayCount,
			boolean isClean,
			double ymin,
			double ymax,
			double yeps) {
		
		double pmin, pmax;
		pmin = price(settlementDate, maturityDate, coupon, ymax, redemption, frequency, dayCount, isClean);
		pmax = price(settlementDate, maturityDate, coupon, ymin, redemption, frequency, dayCount, isClean);
		// Price falls as yield rises, so pmax comes from ymin. A target price outside pmin to pmax
		// is clamped to the nearer yield bound.
		if (price >= pmax)
			return ymin;
		else if (price <= pmin)
			return ymax;
		
		// yeps must be positive for the loop to end. A model price at or above the target means
		// the trial yield is too low, so the lower bound moves up.
		while (ymax - ymin >= yeps) {
			double y = (ymin + ymax) / 2;
			double p = price(settlementDate, maturityDate, coupon, y, redemption, frequency, dayCount, isClean);
			if (p >= price)
				ymin = y;
			else
				ymax = y;
		}
		
		return (ymin + ymax) / 2;
	}

}
