/*
 * Calculator with no members of its own; its constructor only calls CalculatorFSTP's.
 */
package torralia.finance.FSTP.irb.calculator.risk;

import torralia.finance.FSTP.calculator.CalculatorFSTP;

public class RiskCalculator extends CalculatorFSTP {

	public RiskCalculator() {
		super();
	}

}
