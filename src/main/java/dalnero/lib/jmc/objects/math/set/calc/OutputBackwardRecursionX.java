/*
 * Exposes a backward-recursion calculation to formulas through key lookup in getOutputObject, with
 * "values" and "actions" as the keys it checks.
 */
package dalnero.lib.jmc.objects.math.set.calc;

import java.util.List;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;
import jkr.parser.lib.jmc.formula.objects.OutputObject;

import dalnero.iLib.math.calculator.calculus.set.IBackwardRecursionX;

public class OutputBackwardRecursionX extends OutputObject{

	/**
	 * Kept as passed in, not copied, and read again on each lookup.
	 */
	private IBackwardRecursionX backwardRecursionX;
	
	public OutputBackwardRecursionX(IBackwardRecursionX backwardRecursionX){
		this.backwardRecursionX = backwardRecursionX;
	}
	
	@Override
	protected Object getOutputObject(int level, String key, Object obj) {
	
		ITreeDiscreteR1<ITreeNode<Double>> set = (ITreeDiscreteR1)this.backwardRecursionX.getTreeSetDiscreteX();
		this.backwardRecursionX.getValueMapping();
		this.backwardRecursionX.getActionMapping();
		
		if(key.equals("values")){
			List<List<Double>> values = null;
			return values;
		}
		if(key.equals("actions")){
			List<List<Double>> actions = null;
			return actions;
		}
		
		return null;
	}

}
