/*
 * Declares a scores calculator class with no fields or methods of its own.
 */
package torralia.finance.IFRS9.geq.lib.calculator;

import torralia.finance.IFRS9.geq.iLib.calculator.ICalculatorScores;

public class CalculatorScores implements ICalculatorScores {

}
