/*
 * Wraps a one-dimensional discrete tree set for formula access, returning a fresh
 * OutputTreeDiscreteR1 view for the "set" key and null for any other key.
 */
package dalnero.lib.jmc.objects.math.set;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;
import jkr.parser.lib.jmc.formula.objects.OutputObject;

import dalnero.iLib.math.calculator.calculus.set.R1.IOutputTreeDiscreteR1;
import dalnero.lib.math.calculator.calculus.set.R1.OutputTreeDiscreteR1;

public class OutputTreeSetR1<N extends ITreeNode<Double>> extends OutputObject{

	private ITreeDiscreteR1<N> treeSetR1;
	
	public static String KEY_SET = "set";
	
	public OutputTreeSetR1(ITreeDiscreteR1<N> treeSetR1){
		this.treeSetR1 = treeSetR1;
	}
	
	@Override
	protected Object getOutputObject(int level, String key, Object obj) {
		
		// The view is built on every call, before the key is checked.
		IOutputTreeDiscreteR1<N> out = new OutputTreeDiscreteR1<>(this.treeSetR1);
		
		if(key.equals(KEY_SET)) return out;
		
		return null;
	}

}
