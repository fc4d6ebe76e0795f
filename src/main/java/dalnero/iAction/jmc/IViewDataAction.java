package dalnero.iAction.jmc;

import jkr.parser.iLib.math.calculator.ICalculator;

/**
 *
 * Interface for actions that show the variables of a run code as tables
 * 
 */
public interface IViewDataAction
{
	/**
	 * Sets the calculator whose code variables are shown
	 * 
	 * @param calculator
	 */
	public abstract void setCalculator(ICalculator calculator);

	/**
	 * Fills the table container with one table per variable of the code
	 */
	public abstract void populateTableContainer();
}
