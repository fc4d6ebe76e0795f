package dalnero.lib.math.calculus.set.factory;

import java.util.ArrayList;

import jkr.datalink.iLib.data.math.sets.factory.IFactoryTreeDiscreteX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * Base of the factories of discrete trees.
 */
public abstract class FactoryTreeDiscreteX<X, N extends ITreeNode<X>> implements IFactoryTreeDiscreteX<X,N> {

	/**
	 * Removes below the node every child whose paths all end before the last period.
	 */
	@SuppressWarnings("unchecked")
	protected void removeEmptyPaths(N node, int lastPeriod) {
		for(N child : new ArrayList<N>(node.<N>getChildren())) {
			if(child.isEmptyPath(lastPeriod))
				node.getChildren().remove(child);
			else
				removeEmptyPaths(child, lastPeriod);
		}
	}
}
