/*
 * Declares a calculator interface with no members, so any class may implement it.
 */
package torralia.finance.IFRS9.geq.iLib.calculator;

public interface ICalculatorScores {

}
