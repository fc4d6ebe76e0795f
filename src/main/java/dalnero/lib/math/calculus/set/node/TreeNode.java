package dalnero.lib.math.calculus.set.node;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jkr.datalink.iLib.data.math.sets.node.ISetNode;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * Default node of discrete sets and trees. Two nodes are equal when they hold equal states in
 * the same period, so the state and period must be set before the node enters a hashed set.
 * Children and parents are kept without duplicates, in insertion order.
 */
public class TreeNode<X> implements ITreeNode<X> {

	protected X state;

	protected Object data;

	protected ISetNode<X> next;

	protected ISetNode<X> prev;

	protected int index = 0;

	protected int period = 0;

	protected Set<ITreeNode<X>> parents = new LinkedHashSet<ITreeNode<X>>();

	protected Set<ITreeNode<X>> children = new LinkedHashSet<ITreeNode<X>>();

	/**
	 * Sets build their nodes reflectively through this constructor.
	 */
	public TreeNode() { }

	@Override
	public void setState(X state) {
		this.state = state;
	}

	@Override
	public X getState() {
		return state;
	}

	@Override
	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public Object getData() {
		return data;
	}

	@Override
	public <N extends ISetNode<X>> void setNext(N next) {
		this.next = next;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends ISetNode<X>> N getNext() {
		return (N) next;
	}

	@Override
	public <N extends ISetNode<X>> void setPrev(N prev) {
		this.prev = prev;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends ISetNode<X>> N getPrev() {
		return (N) prev;
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void incIndex() {
		index++;
	}

	@Override
	public void setPeriod(int period) {
		this.period = period;
	}

	@Override
	public int getPeriod() {
		return period;
	}

	@Override
	public <N extends ITreeNode<X>> void addChild(N child) {
		children.add(child);
	}

	@Override
	public <N extends ITreeNode<X>> void setChildren(List<N> children) {
		this.children = new LinkedHashSet<ITreeNode<X>>(children);
	}

	@Override
	public <N extends ITreeNode<X>> void addParent(N parent) {
		parents.add(parent);
	}

	@Override
	public <N extends ITreeNode<X>> void setParents(List<N> parents) {
		this.parents = new LinkedHashSet<ITreeNode<X>>(parents);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends ITreeNode<X>> Set<N> getChildren() {
		return (Set<N>) children;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends ITreeNode<X>> Set<N> getParents() {
		return (Set<N>) parents;
	}

	@Override
	public boolean isTerminal() {
		return children.isEmpty();
	}

	/**
	 * True when no path from this node reaches the given period.
	 */
	@Override
	public boolean isEmptyPath(int period) {
		if(this.period >= period)
			return false;
		for(ITreeNode<X> child : children)
			if(!child.isEmptyPath(period)) return false;
		return true;
	}

	/**
	 * Orders by state (numbers and other Comparables naturally, lists element by element, null
	 * first), then by period.
	 */
	@Override
	public int compareTo(ISetNode<X> node) {
		int c = compare(state, node.getState());
		return (c != 0 || !(node instanceof ITreeNode)) ? c : Integer.compare(period, ((ITreeNode<X>) node).getPeriod());
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof ITreeNode) && Objects.equals(state, ((ITreeNode<?>) o).getState())
				&& period == ((ITreeNode<?>) o).getPeriod();
	}

	@Override
	public int hashCode() {
		return Objects.hash(state, period);
	}

	@Override
	public String toString() {
		return String.valueOf(state);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object x, Object y) {
		if(x == null || y == null)
			return (x == null) ? (y == null ? 0 : -1) : 1;
		if(x instanceof List && y instanceof List) {
			Iterator<?> ix = ((List<?>) x).iterator(), iy = ((List<?>) y).iterator();
			while(ix.hasNext() && iy.hasNext()) {
				int c = compare(ix.next(), iy.next());
				if(c != 0) return c;
			}
			return Boolean.compare(ix.hasNext(), iy.hasNext());
		}
		return (x instanceof Comparable) ? ((Comparable) x).compareTo(y) : 0;
	}
}
