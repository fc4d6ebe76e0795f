package dalnero.lib.math.calculus.set.node;

import java.util.Iterator;
import java.util.NoSuchElementException;

import jkr.datalink.iLib.data.math.sets.node.ISetNode;

/**
 * Iterator over a linked list of set nodes, following getNext() from the first node.
 */
public class SetNodeIterator<N extends ISetNode<?>> implements Iterator<N> {

	protected N node;

	public SetNodeIterator(N first) {
		this.node = first;
	}

	@Override
	public boolean hasNext() {
		return node != null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public N next() {
		if(node == null)
			throw new NoSuchElementException();
		N current = node;
		node = (N) node.getNext();
		return current;
	}
}
