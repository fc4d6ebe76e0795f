package torralia.finance.HW.Derivatives2003.iLib.ch05.valuation;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;

public interface IBondCalculator extends ICashFlowCalculator {
	
	/**
	 * Result keys for clean and dirty price, alongside the keys inherited from
	 * ICashFlowCalculator.
	 */
	public static final String KEY_PRICECLEAN = "price-clean";
	public static final String KEY_PRICEDIRTY = "price-dirty";
	
	/**
	 * Cash flows are keyed by integer period, not by Date, and each period is split by CashType.
	 * redemptionPremium is a boxed Double.
	 */
	Map<Integer, Map<CashType, Double>> cashFlows(int periodStart, int periodEnd, double principal, double cpnRate, int cpnFrequency, Map<Integer, Double> dayCount, int cpnDeferPeriod, boolean isCpnCompound, Map<Integer, Double> amortSchedule, Map<Integer, Double> redemptionPremiums, Double redemptionPremium);
	
	/**
	 * Takes a DayCount here, while cashFlows takes the day count fraction of each period.
	 */
	public double yield(Date settlementDate, Date maturityDate, double coupon, double price, double redemption, int frequency, DayCount dayCount, boolean isClean, double ymin, double ymax, double yeps);
	
	public double price(Date settlementDate, Date maturityDate, double coupon, double yield, double redemption, int frequency, DayCount dayCount, boolean isClean);
}
