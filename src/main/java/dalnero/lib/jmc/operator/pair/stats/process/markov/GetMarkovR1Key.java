package dalnero.lib.jmc.operator.pair.stats.process.markov;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovR1;

/**
 * Reads a field of a Markov tree: "states" (the states), "tree" and "modes" (state and mode of the
 * nodes, one column per period), "transitions" (period, state, mode, next state, next mode and
 * probability of every branch, as columns). Tables are lists of columns, headed by their names
 * when "add-headers" is set; an unknown field gives null.
 */
public class GetMarkovR1Key<N extends IStateMarkovR1> extends OperatorPair<ITreeMarkovR1<N>, Map<String, Object>, Object> {

	public static final String	KEY_FIELD			= "field";
	public static final String	KEY_ADD_HEADERS		= "add-headers";

	public static final String	FIELD_STATES		= "states";
	public static final String	FIELD_TREE			= "tree";
	public static final String	FIELD_MODES			= "modes";
	public static final String	FIELD_TRANSITIONS	= "transitions";

	protected String			field;
	protected boolean			addHeaders;

	@Override
	public Object transform(ITreeMarkovR1<N> tree, Map<String, Object> params) {
		setParameters(params);
		Map<Integer, List<N>> nodes = tree.getNodes();
		if (field.equals(FIELD_STATES))
			return tree.getStates();
		if (field.equals(FIELD_TREE))
			return byPeriod(nodes, (t, n) -> n.getState(), addHeaders);
		if (field.equals(FIELD_MODES))
			return byPeriod(nodes, (t, n) -> n.getMode(), addHeaders);
		if (field.equals(FIELD_TRANSITIONS)) {
			Map<String, List<Object>> columns = columns("period", "state", "mode", "next-state", "next-mode", "probability");
			for (List<N> list : nodes.values())
				for (N node : list) {
					Map<N, Double> children = node.getChildProbabilities();
					for (Map.Entry<N, Double> e : children.entrySet())
						addRow(columns, node.getPeriod(), node.getState(), node.getMode(), e.getKey().getState(),
								e.getKey().getMode(), e.getValue());
				}
			return table(columns, addHeaders);
		}
		return null;
	}

	/**
	 * Reads "field" and "add-headers" (a Boolean or a number, positive = true); both keep their
	 * value when absent.
	 */
	public void setParameters(Map<String, Object> params) {
		if (params.containsKey(KEY_FIELD))
			field = params.get(KEY_FIELD).toString();
		Object headers = params.get(KEY_ADD_HEADERS);
		if (headers != null)
			addHeaders = headers instanceof Boolean ? (Boolean) headers : ((Number) headers).intValue() > 0;
	}

	@Override
	public String getDescription() {
		return "Get a field (states, tree, modes, transitions) of a Markov tree.";
	}

	/**
	 * One column per period holding f of each node of the period, padded with nulls to the
	 * longest, headed "t=period" when asked.
	 */
	protected static <N> List<List<Object>> byPeriod(Map<Integer, List<N>> nodes, BiFunction<Integer, N, Object> f,
			boolean addHeaders) {
		int size = 0;
		for (List<N> list : nodes.values())
			size = Math.max(size, list.size());
		List<List<Object>> out = new ArrayList<>();
		for (Map.Entry<Integer, List<N>> e : nodes.entrySet()) {
			List<Object> column = new ArrayList<>();
			if (addHeaders)
				column.add("t=" + e.getKey());
			for (N node : e.getValue())
				column.add(f.apply(e.getKey(), node));
			while (column.size() < size + (addHeaders ? 1 : 0))
				column.add(null);
			out.add(column);
		}
		return out;
	}

	protected static Map<String, List<Object>> columns(String... names) {
		Map<String, List<Object>> columns = new LinkedHashMap<>();
		for (String name : names)
			columns.put(name, new ArrayList<>());
		return columns;
	}

	protected static void addRow(Map<String, List<Object>> columns, Object... row) {
		int i = 0;
		for (List<Object> column : columns.values())
			column.add(row[i++]);
	}

	protected static List<List<Object>> table(Map<String, List<Object>> columns, boolean addHeaders) {
		List<List<Object>> out = new ArrayList<>();
		for (Map.Entry<String, List<Object>> e : columns.entrySet()) {
			List<Object> column = new ArrayList<>(addHeaders ? Arrays.asList(e.getKey()) : List.of());
			column.addAll(e.getValue());
			out.add(column);
		}
		return out;
	}
}
