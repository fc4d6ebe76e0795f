/*
 * Declares a bond option holding a deferral date, with setter and getter.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option;

import java.util.Date;

public interface IInterestDeferral extends IBondOption {
	public void setDeferralDate(Date deferralDate);
	public Date getDeferralDate();
}
