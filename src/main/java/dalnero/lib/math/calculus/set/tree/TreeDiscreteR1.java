/*
 * Real-valued version of the generic discrete tree. Every behaviour is inherited, and
 * newSetInstance builds copies of this real-valued type rather than the generic one.
 */
package dalnero.lib.math.calculus.set.tree;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;

/**
 * Default discrete tree of real states.
 */
public class TreeDiscreteR1<N extends ITreeNode<Double>> extends TreeDiscreteX<Double,N> implements ITreeDiscreteR1<N> {

	public TreeDiscreteR1(N root) {
		super(root);
	}

	@Override
	public ITreeDiscreteR1<N> newSetInstance(N root) {
		return new TreeDiscreteR1<N>(root);
	}
}
