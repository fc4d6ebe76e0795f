package torralia.finance.FSTP.irb.calculator.index;

import torralia.finance.FSTP.calculator.CalculatorFSTP;

/**
 * 
 * Calculates {@code Market Index}.
 * 
 */

public class CalculatorMktIndex extends CalculatorFSTP {

}
