package dalnero.lib.math.calculus.set.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import jkr.datalink.iLib.data.math.sets.node.ISetNodeTerminalIterator;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

import dalnero.lib.math.calculus.set.SetDiscreteX;
import dalnero.lib.math.calculus.set.node.SetNodeIterator;

/**
 * Default discrete tree: the nodes of each period are kept in a map keyed by period. Nodes
 * added to the set are linked from the first one; sets whose factory hangs their leaves on the
 * root (the next node of the root) are iterated along that chain instead.
 */
public class TreeDiscreteX<X, N extends ITreeNode<X>> extends SetDiscreteX<X,N> implements ITreeDiscreteX<X,N> {

	/** the states of the first period. */
	protected List<X> states = new ArrayList<X>();

	protected int startPeriod = 0;

	protected int numberPeriods = 0;

	/** the time between two periods. */
	protected double dt = 1d;

	/** the nodes of each period. */
	protected Map<Integer, List<N>> nodes = new TreeMap<Integer, List<N>>();

	public TreeDiscreteX(N root) {
		super(root);
	}

	/**
	 * The key {@link #KEY_DT_PERIOD} sets the time between two periods; other keys are ignored.
	 */
	@Override
	public void setParameter(String key, Object value) {
		if(KEY_DT_PERIOD.equals(key))
			dt = ((Number) value).doubleValue();
	}

	@Override
	public Object getParameter(String key) {
		return KEY_DT_PERIOD.equals(key) ? dt : null;
	}

	@Override
	public void setStates(List<X> states) {
		this.states = states;
	}

	@Override
	public void setStartPeriod(int startPeriod) {
		this.startPeriod = startPeriod;
	}

	@Override
	public void setDt(double dt) {
		this.dt = dt;
	}

	@Override
	public void setNumberPeriods(int numberPeriods) {
		this.numberPeriods = numberPeriods;
	}

	/**
	 * Gives each node of the map the children mapped to it, links the children to it and lists
	 * them in the following period.
	 */
	@Override
	public void setChildNodes(int period, Map<N, Set<N>> childNodes) {
		List<N> next = nodes.computeIfAbsent(period + 1, t -> new ArrayList<N>());
		for(Map.Entry<N, Set<N>> e : childNodes.entrySet()) {
			e.getKey().setChildren(new ArrayList<N>(e.getValue()));
			for(N child : e.getValue()) {
				child.addParent(e.getKey());
				if(!next.contains(child)) next.add(child);
			}
		}
	}

	@Override
	public boolean isNumericState() {
		for(List<N> list : nodes.values())
			for(N node : list) return node.getState() instanceof Number;
		return !states.isEmpty() && states.get(0) instanceof Number;
	}

	@Override
	public List<X> getStates() {
		return states;
	}

	@Override
	public int getStartPeriod() {
		return startPeriod;
	}

	@Override
	public int getNumberPeriods() {
		return numberPeriods;
	}

	@Override
	public int getLastPeriod() {
		return startPeriod + numberPeriods - 1;
	}

	@Override
	public double getDt() {
		return dt;
	}

	/**
	 * The node of the period holding the state, or else, for numeric states, the nearest one.
	 */
	@Override
	public N getNode(X state, int period) {
		N nearest = null;
		double dmin = Double.POSITIVE_INFINITY;
		for(N node : getNodes(period)) {
			if(Objects.equals(node.getState(), state))
				return node;
			if(state instanceof Number && node.getState() instanceof Number) {
				double d = Math.abs(((Number) node.getState()).doubleValue() - ((Number) state).doubleValue());
				if(d < dmin) {
					dmin = d;
					nearest = node;
				}
			}
		}
		return nearest;
	}

	/**
	 * The node of the state with its neighbours below and above in the same period.
	 */
	@Override
	public List<N> getNodeRange(X state, int period) {
		List<N> list = getNodes(period);
		Collections.sort(list);
		int i = list.indexOf(getNode(state, period));
		return (i < 0) ? new ArrayList<N>() : new ArrayList<N>(list.subList(Math.max(0, i-1), Math.min(list.size(), i+2)));
	}

	/**
	 * The live map of nodes by period; factories fill it.
	 */
	@Override
	public Map<Integer, List<N>> getNodes() {
		return nodes;
	}

	/**
	 * A copy of the nodes of the period (empty when there are none).
	 */
	@Override
	public List<N> getNodes(int period) {
		return nodes.containsKey(period) ? new ArrayList<N>(nodes.get(period)) : new ArrayList<N>();
	}

	@Override
	public N newNodeInstance(X state, int period) {
		N node = newNodeInstance(state);
		node.setPeriod(period);
		return node;
	}

	@Override
	public ITreeDiscreteX<X,N> newSetInstance(N root) {
		return new TreeDiscreteX<X,N>(root);
	}

	@Override
	public Iterator<N> iterator() {
		return new SetNodeIterator<N>(nodeFirst != null ? nodeFirst : root.<N>getNext());
	}

	/**
	 * Iterates the nodes of {@link #iterator()} that have no children.
	 */
	@Override
	public Iterator<N> iteratorNodeTerminal() {
		final Iterator<N> iter = iterator();
		return new ISetNodeTerminalIterator<X,N>() {
			private N next = advance();

			private N advance() {
				while(iter.hasNext()) {
					N node = iter.next();
					if(node.isTerminal()) return node;
				}
				return null;
			}

			@Override
			public boolean hasNext() {
				return next != null;
			}

			@Override
			public N next() {
				if(next == null)
					throw new NoSuchElementException();
				N node = next;
				next = advance();
				return node;
			}
		};
	}

	/**
	 * Copies the settings and the node lists by period (the nodes themselves are shared).
	 */
	@Override
	public <T extends ITreeDiscreteX<X, N>> void copyTo(T data) {
		data.setId(id);
		data.setConstraintX(constraintX);
		data.setStates(states);
		data.setStartPeriod(startPeriod);
		data.setNumberPeriods(numberPeriods);
		data.setDt(dt);
		data.getNodes().clear();
		for(Map.Entry<Integer, List<N>> e : nodes.entrySet())
			data.getNodes().put(e.getKey(), new ArrayList<N>(e.getValue()));
	}

	@Override
	public String toString(N node, int period) {
		return "t=" + period + ": " + node;
	}
}
