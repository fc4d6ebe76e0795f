/*
 * Links two tree nodes by adding the second as a parent of the first. The first node is returned,
 * so the result can feed further operators.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.set;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * The Class SetNodeLeft.
 */
public class SetNodeLeft 
	extends OperatorPair<ITreeNode<Object>, ITreeNode<Object>, ITreeNode<Object>>{
	
	@Override
	public ITreeNode<Object> transform(
			final ITreeNode<Object> x, 
			final ITreeNode<Object> y) {
		// x is changed in place and no copy is made, so every holder of x sees the new parent.
		x.addParent(y);
		return x;
	}

	@Override
	public String getDescription() {
		return "Add a tree node y as a parent node of a tree node x.";
	}
}
