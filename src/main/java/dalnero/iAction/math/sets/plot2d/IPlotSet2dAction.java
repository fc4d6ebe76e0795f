package dalnero.iAction.math.sets.plot2d;

import java.awt.event.ActionListener;
import java.util.List;

import jkr.core.iApp.IAbstractApplicationItem;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.symbolic.math.sets.ISymbolicConstraintRn;
import jkr.graphics.iLib.draw2d.MyDrawable2D;

/**
 * 
 * Interface for actions that plot a discrete subset of the real plane
 * (or a part of it)
 * 
 */
public interface IPlotSet2dAction
			extends ActionListener
{
// STATIC FIELDS
	
	// paths of the component fields holding the plot parameters
	public static final String sx0min = "component[@id='x0MinSet2d']";
	/**
	 * Each path is an XPath step selecting a component element by its id attribute. The quoted id
	 * must equal the component's id exactly, or the lookup finds nothing.
	 */
	public static final String sx0max = "component[@id='x0MaxSet2d']";
	public static final String sx1min = "component[@id='x1MinSet2d']";
	public static final String sx1max = "component[@id='x1MaxSet2d']";
	
	/**
	 * Same pattern as the bounds above. Attribute values compare case-sensitively, so n0Set2d and
	 * n1Set2d must keep this spelling.
	 */
	public static final String sn0 = "component[@id='n0Set2d']";
	public static final String sn1 = "component[@id='n1Set2d']";
	
	public static final String sSetX = "component[@id='setX2d']";
	
	
	
// INSTANCE METHODS
	
	/**
	 * Defines the plane subset to be evaluated
	 * 
	 * @param setX
	 */
	public abstract void setSetX(
				ISetDiscreteRn<ITreeNode<List<Double>>> setX);
	
	/**
	 * Sets the constraint on the plane subset on which the set is created
	 * 
	 * @param constraintX
	 */
	public abstract void setConstraintX(
			ISymbolicConstraintRn constraintX);
	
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
	 * Defines the discrete plane subset as a string
	 * 
	 * @param strSetX
	 */
	public abstract void setStrSetX(String strSetX);
	
	/**
	 * @return the drawing canvas of this drawable
	 */
	public abstract MyDrawable2D getDrawingCanvas();
}
