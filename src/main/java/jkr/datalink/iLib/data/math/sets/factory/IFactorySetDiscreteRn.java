/*
 * Fills a caller-supplied ISetDiscreteRn rather than returning a new set. The set is built from a
 * list of points, or from bounds and heights, and may take a constraint on the vectors.
 */
package jkr.datalink.iLib.data.math.sets.factory;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

public interface IFactorySetDiscreteRn<N extends ITreeNode<List<Double>>>
extends IFactoryTreeDiscreteX<List<Double>, N>{

	public void buildSet(ISetDiscreteRn<N> set);
	
	public void buildSet(ISetDiscreteRn<N> set, 
			List<List<Double>> point0);
	
	public void buildSet(ISetDiscreteRn<N> set, 
			List<List<Double>> point0, 
			IConstraintX<List<Double>> constraintX);
	
	public void buildSet(ISetDiscreteRn<N> set, 
			List<Double> lowerBounds, 
			List<Double> upperBounds, 
			List<Integer> heights, 
			IConstraintX<List<Double>> constraintX);
	
}
