/*
 * Declares cash flow analytics on a finance calculator: a discounted flow, NPV, duration and IRR,
 * plus string keys naming these results and yield search bounds.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.valuation;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.iLib.calculator.ICalculatorFinance;

public interface ICashFlowCalculator extends ICalculatorFinance {
	
	public static final String KEY_NPV = "NPV";
	public static final String KEY_IRR = "IRR";
	public static final String KEY_DURATION = "duration";
	public static final String KEY_CONVEXITY = "convexity";
	public static final String KEY_DCF = "DCF";
	
	public static final String KEY_YIELD_MIN = "yield-min";
	public static final String KEY_YIELD_MAX = "yield-max";
	public static final String KEY_YIELD_EPS = "yield-eps";
	
	ICashFlow calcCashFlowDiscounted(ICashFlow cashflow);
	double calcNPV(ICashFlow cashflow);
	double calcDuration(ICashFlow cashflow);
	/**
	 * IRR takes the initial amount separately and returns a boxed Double, unlike the primitive NPV
	 * and duration.
	 */
	Double calcIRR(ICashFlow cashflow, double amountInitial);
}
