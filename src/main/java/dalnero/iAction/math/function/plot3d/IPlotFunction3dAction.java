package dalnero.iAction.math.function.plot3d;

import java.awt.event.ActionListener;

import jkr.core.iApp.IAbstractApplicationItem;
import jkr.graphics.iLib.draw3d.MyDrawable3D;
import jkr.parser.iAction.math.equation.ILoadCodeAction;

/**
 * 
 * Interface for actions that perform 3-dimensional plots of functions
 * 
 */
public interface IPlotFunction3dAction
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
	public abstract void setMyDrawable3D(
			MyDrawable3D drawable);
	
	/**
	 * Sets the abstract application item to which this action is associated
	 * 
	 * @param abstractAppItem
	 */
	public abstract void setApplicationItem(
			IAbstractApplicationItem abstractAppItem);

	/**
	 * @return the drawing canvas of this drawable
	 */
	public abstract MyDrawable3D
				getDrawingCanvas();
}
