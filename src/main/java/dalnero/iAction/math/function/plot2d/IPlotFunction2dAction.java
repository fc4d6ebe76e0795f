package dalnero.iAction.math.function.plot2d;

import java.awt.event.ActionListener;

import jkr.core.iApp.IAbstractApplicationItem;
import jkr.graphics.iLib.draw2d.MyDrawable2D;
import jkr.parser.iAction.math.equation.ILoadCodeAction;

/**
 * 
 * Interface for actions that perform 2-dimensional plots of functions
 * 
 */
public interface IPlotFunction2dAction
			extends ActionListener
{
	
// INSTANCE METHODS

	/**
	 * Sets the action that loads code lines from a model document
	 * 
	 * @param loadCodeAction
	 */
	public abstract void setLoadCodeAction(
					ILoadCodeAction loadCodeAction);
	
	/**
	 * Sets the drawable object
	 * 
	 * @param drawable
	 */
	public abstract void setMyDrawable2D(
			MyDrawable2D drawable);
	
	/**
	 * Sets the abstract application item to which this action is associated
	 * 
	 * @param abstractAppItem
	 */
	public abstract void setAbstractApplicationItem(
			IAbstractApplicationItem abstractAppItem);

	/**
	 * @return the drawing canvas of this drawable
	 */
	public abstract MyDrawable2D
				getDrawingCanvas();
}
