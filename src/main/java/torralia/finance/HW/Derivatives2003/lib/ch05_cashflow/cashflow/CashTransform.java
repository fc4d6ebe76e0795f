package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashTransform;

/**
 * <b>CashTransform</b> is abstract cash transform for instruments 
 * which implements ICashTransform for CashFlow (instruments).
 *
 * @see CashFlow
 * 
 */
public abstract class CashTransform implements ICashTransform {

	// transformation attributes
	/**
	 * The effective date.
	 */
	protected Date effectiveDate;
	/**
	 * The maturity date.
	 */
	protected Date maturityDate;
	/**
	 * The priority for calculation.
	 */
	protected double priority;

	//******************	TRANSFORM	******************//
	
	/**
	 * Transforms cash flow at point of time.
	 * 
	 * @param date
	 * - date of the transformation.
	 * 
	 * @param cash
	 * – initial cash flow.
	 * 
	 * @param iPayable
	 * - interest payable for the period.
	 * 
	 * @return the transform cash flow.
	 */
	@Override
	public abstract Map<CashType, Double> transform(Date date, Map<CashType, Double> cash, double iPayable);
	
	//******************	SET	******************//

	@Override
	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	@Override
	public void setMaturityDate(Date maturityDate) {
		this.maturityDate = maturityDate;
	}
	
	@Override
	public void setPriority(double priority) {
		// Priority is 0.0 until set.
		this.priority = priority;
	}
	
	//******************	GET	******************//
	
	@Override
	public double getPriority() {
		return priority;
	}
	
	@Override
	public int compareTo(ICashTransform cashTransform) {
		double _priority = cashTransform.getPriority();
		// Lower priority sorts first. For example, 1.0 against 2.0 gives -1, and equal values give
		// 0. A NaN priority compares as 0 against anything.
		return priority < _priority? -1: (priority > _priority? 1: 0);
	}
	
	//******************	SERVICE	******************//
	
	/**
	 * Returns a copy of cash amount.
	 * 
	 * @param cash
	 * – cash amount.
	 * 
	 * @return a copy of cash amount.
	 */
	protected Map<CashType, Double> copy(Map<CashType, Double> cash) {
		// The result is a new HashMap, so callers can change it without touching the input. Values
		// are shared, the input's key order is not kept, and a null map throws
		// NullPointerException.
		Map<CashType, Double> _cash = new HashMap<>();

		for (CashType type: cash.keySet()) {
			Double value = cash.get(type);
			_cash.put(type, value);			
		}
				
		return _cash;
	}
	
}
