/*
 * Reads one part of a tree node picked by a string key: the node comes first, the key second, and
 * the part is returned as a plain Object.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.set;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * The Class GetNodeValue.
 */
public class GetNodeValue extends OperatorPair<ITreeNode<Object>, String, Object>{

	@Override
	public Object transform(final ITreeNode<Object> node, final String key) {
		if (node == null) return null;
		if (key.equals("data")) return node.getData();
		if (key.equals("state")) return node.getState();
		if (key.equals("parents")) return node.getParents();
		if (key.equals("children")) return node.getChildren();
		// Any other key returns the node itself. A null node gives null before the key is read,
		// but with a non-null node the key must not be null, since equals is called on it.
		return node;
	}

	@Override
	public String getDescription() {
		return "Get the tree node field depending on the key parameter (data, state, parents, children).";
	}
}
