package jkr.parser.iAction.math;

import jkr.parser.iLib.math.calculator.ICalculator;

/**
 * Runs the calculator of a loaded code and shows its variables.
 */
public interface IRunCodeAction {

	public void setCalculator(ICalculator calculator);

	public void runCalculator();

	/**
	 * Text with one line per variable: name = value [type], numbers rounded to numDigits
	 */
	public String displayOutput(boolean isFullOutput, boolean addTypeOutput, int numDigits);
}
