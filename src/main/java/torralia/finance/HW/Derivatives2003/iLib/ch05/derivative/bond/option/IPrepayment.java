/*
 * Declares a bond option set with a prepayment date, with no getter.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option;

import java.util.Date;

public interface IPrepayment extends IBondOption {
	public void setPrepaymentDate(Date prepaymentDate);
}
