package dalnero.lib.math.calculator.calculus.set.R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.math.calculator.calculus.set.R1.IOutputTreeDiscreteR1;

/**
 * Default outputs of a discrete tree of real states. Periods are read from the start period to
 * the last period of the tree; times are periods multiplied by the tree's dt.
 */
public class OutputTreeDiscreteR1<N extends ITreeNode<Double>> implements IOutputTreeDiscreteR1<N> {

	protected ITreeDiscreteX<Double, N> tree;

	protected Map<String, Object> parameters = new HashMap<String, Object>();

	public OutputTreeDiscreteR1(ITreeDiscreteX<Double, N> tree) {
		this.tree = tree;
	}

	@Override
	public void setTreeDiscreteX(ITreeDiscreteX<Double, N> treeDiscrete) {
		this.tree = treeDiscrete;
	}

	@Override
	public void setParameter(String key, Object value) {
		parameters.put(key, value);
	}

	/**
	 * The distinct states of all periods, in increasing order.
	 */
	@Override
	public List<Double> getStates() {
		TreeSet<Double> states = new TreeSet<Double>();
		for(List<N> nodes : tree.getNodes().values())
			for(N node : nodes) states.add(node.getState());
		return new ArrayList<Double>(states);
	}

	/**
	 * For each time, the function's value at (time, state) for every state of the period.
	 */
	@Override
	public Map<Double, Map<Double, Double>> asMapping(IFunctionX<List<Object>, Double> function) {
		Map<Double, Map<Double, Double>> mapping = new TreeMap<Double, Map<Double, Double>>();
		for(int t = tree.getStartPeriod(); t <= tree.getLastPeriod(); t++) {
			Map<Double, Double> mt = new TreeMap<Double, Double>();
			for(N node : tree.getNodes(t)) mt.put(node.getState(), function.value(Arrays.<Object>asList(t*tree.getDt(), node.getState())));
			mapping.put(t*tree.getDt(), mt);
		}
		return mapping;
	}

	@Override
	public Map<Double, Map<Double, Double>> transformMap(Map<Integer, Map<N, Double>> map) {
		Map<Double, Map<Double, Double>> mapping = new TreeMap<Double, Map<Double, Double>>();
		for(Map.Entry<Integer, Map<N, Double>> e : map.entrySet()) {
			Map<Double, Double> mt = new TreeMap<Double, Double>();
			for(Map.Entry<N, Double> ne : e.getValue().entrySet()) mt.put(ne.getKey().getState(), ne.getValue());
			mapping.put(e.getKey()*tree.getDt(), mt);
		}
		return mapping;
	}

	/**
	 * The field of each node: "state", "period", "index", else the data when it is a number, or
	 * the entry of the field when the data is a map; null for a missing node or value.
	 */
	@Override
	public List<List<Number>> getNodeNumericField(List<List<N>> nodes, String field) {
		List<List<Number>> X = new ArrayList<List<Number>>();
		for(List<N> row : nodes) {
			List<Number> Xt = new ArrayList<Number>();
			for(N node : row) Xt.add(node == null ? null : getNumericField(node, field));
			X.add(Xt);
		}
		return X;
	}

	/**
	 * One row per node, period by period: label (period:index), state, period, three free fields,
	 * the labels of the parents and those of the children (null for a terminal node).
	 */
	@Override
	public List<List<String>> getTreeStructure() {
		List<List<String>> rows = new ArrayList<List<String>>();
		for(int t = tree.getStartPeriod(); t <= tree.getLastPeriod(); t++) {
			for(N node : tree.getNodes(t)) {
				rows.add(Arrays.asList(label(node), String.valueOf(node.getState()), String.valueOf(node.getPeriod()), "", "", "",
						labels(node.<N>getParents()), node.isTerminal() ? null : labels(node.<N>getChildren())));
			}
		}
		return rows;
	}

	/**
	 * One row per period with one column per state of {@link #getStates()}: the node of that state,
	 * or null.
	 */
	@Override
	public List<List<N>> getTreeAsArray(Map<Integer, Boolean> flags) {
		List<Double> states = getStates();
		List<List<N>> array = new ArrayList<List<N>>();
		for(int t = tree.getStartPeriod(); t <= tree.getLastPeriod(); t++) {
			List<N> row = new ArrayList<N>();
			for(int i = 0; i < states.size(); i++) row.add(null);
			for(N node : getFullStateList(t, flags)) row.set(states.indexOf(node.getState()), node);
			array.add(row);
		}
		return array;
	}

	/**
	 * One row per state of {@link #getStates()}: the state, then its value in each period of the
	 * map (null when absent).
	 */
	@Override
	public List<List<Number>> getMapAsArray(Map<Integer, Boolean> flags, Map<Integer, Map<N, Double>> map) {
		List<List<Number>> array = new ArrayList<List<Number>>();
		for(Double state : getStates()) {
			List<Number> row = new ArrayList<Number>();
			row.add(state);
			for(Map<N, Double> mt : map.values()) {
				Double v = null;
				for(Map.Entry<N, Double> e : mt.entrySet())
					if(Objects.equals(e.getKey().getState(), state)) v = e.getValue();
				row.add(v);
			}
			array.add(row);
		}
		return array;
	}

	/**
	 * One row (key, value) per entry.
	 */
	@Override
	public <A, B> List<List<Object>> getMapAsArray(Map<A, B> map) {
		List<List<Object>> array = new ArrayList<List<Object>>();
		for(Map.Entry<A, B> e : map.entrySet()) array.add(Arrays.<Object>asList(e.getKey(), e.getValue()));
		return array;
	}

	/**
	 * The nodes of the period that no earlier period holds.
	 */
	@Override
	public List<N> getFullStateList(int period, Map<Integer, Boolean> isEnd) {
		List<N> nodes = new ArrayList<N>();
		for(N node : tree.getNodes(period)) {
			boolean seen = false;
			for(int t = tree.getStartPeriod(); t < period && !seen; t++)
				for(N n : tree.getNodes(t)) seen = seen || n == node;
			if(node != null && !seen)
				nodes.add(node);
		}
		return nodes;
	}

	@Override
	public List<List<Object>> replaceValue(List<List<Object>> table, Object oldValue, Object newValue) {
		List<List<Object>> out = new ArrayList<List<Object>>();
		for(List<Object> row : table) {
			List<Object> _row = new ArrayList<Object>();
			for(Object v : row) _row.add(Objects.equals(v, oldValue) ? newValue : v);
			out.add(_row);
		}
		return out;
	}

	/**
	 * The function of (time, state) that reads the mapping at the nearest time and state.
	 */
	@Override
	public IFunctionX<List<Double>, Double> asFunctionR2(final Map<Double, Map<Double, Double>> mapping) {
		return new FactoryFunctionX.TemplateFunction<List<Double>, Double>() {
			@Override
			public Double value(List<Double> x) {
				Map<Double, Double> mt = mapping.get(nearest(mapping, x.get(0)));
				return (mt == null) ? null : mt.get(nearest(mt, x.get(1)));
			}

			@Override
			public Object getParameter(String name) {
				return name.equals("xdim") ? 2 : null;
			}
		};
	}

	/**
	 * The values in increasing order of their keys.
	 */
	@Override
	public <X extends Comparable<X>, V> List<V> asList(Map<X, V> map) {
		return new ArrayList<V>(new TreeMap<X, V>(map).values());
	}

	/**
	 * One row per first key and one column per second key, both in increasing order; nullValue
	 * where the map has no value.
	 */
	@Override
	public <X1 extends Comparable<X1>, X2 extends Comparable<X2>, V> List<List<V>> asArray(Map<X1, Map<X2, V>> map, V nullValue) {
		TreeSet<X2> keys = new TreeSet<X2>();
		for(Map<X2, V> m : map.values()) keys.addAll(m.keySet());
		List<List<V>> array = new ArrayList<List<V>>();
		for(Map<X2, V> m : new TreeMap<X1, Map<X2, V>>(map).values()) {
			List<V> row = new ArrayList<V>();
			for(X2 k : keys) row.add(m.containsKey(k) ? m.get(k) : nullValue);
			array.add(row);
		}
		return array;
	}

	protected Number getNumericField(N node, String field) {
		if(field.equals("state"))
			return node.getState();
		if(field.equals("period"))
			return node.getPeriod();
		if(field.equals("index"))
			return node.getIndex();
		Object data = node.getData();
		Object v = (data instanceof Map) ? ((Map<?, ?>) data).get(field) : data;
		return (v instanceof Number) ? (Number) v : null;
	}

	private static String label(ITreeNode<Double> node) {
		return node.getPeriod() + ":" + node.getIndex();
	}

	private static String labels(Iterable<? extends ITreeNode<Double>> nodes) {
		List<String> labels = new ArrayList<String>();
		for(ITreeNode<Double> node : nodes) labels.add(label(node));
		return String.join(",", labels);
	}

	private static Double nearest(Map<Double, ?> map, Double x) {
		Double best = null;
		for(Double k : map.keySet())
			if(best == null || Math.abs(k - x) < Math.abs(best - x)) best = k;
		return best;
	}
}
