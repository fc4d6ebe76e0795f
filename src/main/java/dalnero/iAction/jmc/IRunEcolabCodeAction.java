package dalnero.iAction.jmc;

import jkr.parser.iAction.math.IRunCodeAction;

/**
 *
 * Interface for actions that execute code lines of model documents and produce 
 * results.
 * 
 */
public interface IRunEcolabCodeAction
			extends IRunCodeAction
{
	/**
	 * Sets the display range indices of this run action
	 * 
	 * @param displayRangeVariablesMin
	 * @param displayRangeVariablesMax
	 * @param displayRangeTimeMin
	 * @param displayRangeTimeMax
	 */
	public abstract void setDisplayIndices(int displayRangeVariablesMin, 
										int displayRangeVariablesMax, 
										int displayRangeTimeMin, 
										int displayRangeTimeMax);
}
