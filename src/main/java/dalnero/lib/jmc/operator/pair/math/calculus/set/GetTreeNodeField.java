/*
 * Turns a discrete one-dimensional tree into one of two views picked by a key: the tree itself, or
 * an output wrapper built around that tree.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.set;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.math.calculator.calculus.set.R1.IOutputTreeDiscreteR1;
import dalnero.lib.jmc.objects.math.set.OutputTreeSetR1;
import dalnero.lib.math.calculator.calculus.set.R1.OutputTreeDiscreteR1;

/**
 * The Class GetTreeNodeField.
 *
 * @param <N> the tree node type
 */
public class GetTreeNodeField<N extends ITreeNode<Double>> 
	extends OperatorPair<ITreeDiscreteR1<N>, String, Object>{

	/** The output tree. */
	private IOutputTreeDiscreteR1<N> out;
	
	@Override
	public Object transform(final ITreeDiscreteR1<N> tree, final String key) {
		// A new wrapper is built and stored in the field on every call, even when the key then
		// picks the raw tree. The field therefore holds the wrapper of the last tree passed in.
		this.out = new OutputTreeDiscreteR1<N>(tree); 
		// The key is compared with equals, so it must not be null. Any key other than KEY_SET
		// yields the wrapper.
		if (key.equals(OutputTreeSetR1.KEY_SET)) 
			return tree;
		return out;
	}

	@Override
	public String getDescription() {
		return "Return the tree representation specified by the key (asArray, grid, set).";
	}
}
