/*
 * Declares a bond option that takes write-off amounts keyed by date.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option;

import java.util.Date;
import java.util.Map;

public interface IWriteOff extends IBondOption {
	public void setWriteoffAmounts(Map<Date, Double> writeoffAmounts);
}
