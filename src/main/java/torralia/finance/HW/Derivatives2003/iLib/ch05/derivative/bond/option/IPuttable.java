/*
 * Marks a puttable bond option; it adds no members.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option;

public interface IPuttable extends IBondOption {
}
