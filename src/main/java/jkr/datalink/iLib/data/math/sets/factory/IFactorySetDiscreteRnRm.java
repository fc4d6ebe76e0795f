/*
 * Extends the Rn factory to fill joint sets in which both states and controls are real vectors.
 * The constraints it takes match the kinds ISetDiscreteXY holds: one on x alone and one on the (x,
 * y) pair.
 */
package jkr.datalink.iLib.data.math.sets.factory;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

public interface IFactorySetDiscreteRnRm
<NX extends ITreeNode<List<Double>>, NY extends ITreeNode<List<Double>>>
extends IFactorySetDiscreteRn<NX>{

	/**
	 * For an ISetDiscreteRnRm argument, Java picks this overload over the inherited
	 * buildSet(ISetDiscreteRn), because its parameter type is more specific.
	 */
	public void buildSet(ISetDiscreteRnRm<NX, NY> set);
	
	/**
	 * The bounds and heights are given separately for x and for y.
	 */
	public void buildSet(ISetDiscreteRnRm<NX, NY> set, 
			List<Double> xLowerBounds, 
			List<Double> xUpperBounds, 
			List<Integer> xHeights, 
			List<Double> yLowerBounds, 
			List<Double> yUpperBounds, 
			List<Integer> yHeights, 
			IConstraintX<List<Double>> constraintX, 
			IConstraintXY<List<Double>, List<Double>> constraintXY);
	
	public void buildSet(ISetDiscreteRnRm<NX, NY> set, 
			List<List<Double>> pointRn, 
			List<List<Double>> pointRm, 
			IConstraintX<List<Double>> constraintX, 
			IConstraintXY<List<Double>, List<Double>> constraintXY);
	
}
