package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow;

import java.util.Date;
import java.util.Map;

/**
 * <b>ICashTransform</b> changes one row of a cash flow at a date.
 * Transforms run in ascending order of priority.
 */
public interface ICashTransform extends Comparable<ICashTransform> {

	public Map<CashType, Double> transform(Date date, Map<CashType, Double> cash, double iPayable);

	public void setEffectiveDate(Date effectiveDate);

	public void setMaturityDate(Date maturityDate);

	public void setPriority(double priority);

	public double getPriority();

}
