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
	 * accrued is a boxed Double.
	 */
	Map<Integer, Map<CashType, Double>> cashFlows(int issueYear, int maturity, double amountIssued, double coupon, int issueFrequency, Map<Integer, Double> spot, int basis, boolean freeze, Map<Integer, Double> amortized, Map<Integer, Double> prepayment, Double accrued);
	
	/**
	 * Takes a DayCount here, while cashFlows takes an int basis.
	 */
	public double yield(Date startDate, Date maturityDate, double coupon, double price, double redemptionPrice, int frequency, DayCount dayCount, boolean compound, double min, double max, double error);
	
	public double price(Date settleDate, Date maturityDate, double coupon, double redemption, double yield, int frequency, DayCount dayCount, boolean compound);
}
