package jkr.datalink.iLib.data.math.sets.node;

/**
 * Node of a discrete set: a state of type X, attached data, and links to the previous and next
 * nodes of the set with the node's index. Nodes are ordered by their state.
 */
public interface ISetNode<X> extends Comparable<ISetNode<X>> {

	public void setState(X state);

	public X getState();

	public void setData(Object data);

	public Object getData();

	public <N extends ISetNode<X>> void setNext(N next);

	public <N extends ISetNode<X>> N getNext();

	public <N extends ISetNode<X>> void setPrev(N prev);

	public <N extends ISetNode<X>> N getPrev();

	public void setIndex(int index);

	public int getIndex();

	/**
	 * Increase the index by one
	 */
	public void incIndex();
}
