/*
 * Marks bond options as cash transforms, adding no members.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashTransform;

public interface IBondOption extends ICashTransform {
}
