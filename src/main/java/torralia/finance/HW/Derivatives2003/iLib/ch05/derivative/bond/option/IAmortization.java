/*
 * Declares a bond option that takes amortization amounts keyed by date.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option;

import java.util.Date;
import java.util.Map;

public interface IAmortization extends IBondOption {
	public void setAmortizationAmounts(Map<Date, Double> amortizationAmounts);
}
