/*
 * Turns the loosely typed factory inputs (states, transition tables, mode tables) into typed maps
 * keyed by double states or integer modes. Non-numeric states are only recorded in exceptionList
 * and left out, while a bad transition table throws MarkovException. The factories clear
 * exceptionList at the start of each build, so after a build it holds the problems found during
 * that build.
 */
package dalnero.lib.stats.markov.factory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.markov.factory.IMarkovConverter;
import dalnero.lib.stats.markov.exception.MarkovException;

/**
 * Default converter of the Markov factory inputs.
 */
public class MarkovConverter implements IMarkovConverter {

	/** rows of a transition matrix must sum to 1 within this tolerance */
	public static final double EPS_PROBABILITY = 1e-6;

	/**
	 * Gathers the non-fatal problems; a factory built on another factory reads the same list
	 * through the shared converter.
	 */
	protected List<MarkovException> exceptionList = new ArrayList<>();

	@Override
	public List<Double> toStates(Object states) {
		List<Double> out = new ArrayList<>();
		// A null input gives an empty list, which the factories then reject or handle themselves.
		if (states == null)
			return out;
		// A map contributes its values, a collection its elements, and any other object counts as
		// a single state.
		Collection<?> values = states instanceof Map ? ((Map<?, ?>) states).values()
				: states instanceof Collection ? (Collection<?>) states : List.of(states);
		for (Object v : values) {
			Double x = toDouble(v);
			// A value such as "1.5" is parsed, but "abc" is skipped and reported; the duplicate
			// check keeps the first occurrence, so [1, 1.0, 2] gives [1.0, 2.0].
			if (x == null)
				exceptionList.add(new MarkovException("State " + v + " is not numeric and is left out."));
			else if (!out.contains(x))
				out.add(x);
		}
		return out;
	}

	@Override
	public Map<Double, Map<Double, Double>> toTransitions(Object Q, List<Double> states) throws MarkovException {
		Map<Double, Map<Double, Double>> out = new LinkedHashMap<>();
		// Map form: from-state to (to-state to probability); every key and value must be numeric,
		// or number throws.
		if (Q instanceof Map) {
			for (Map.Entry<?, ?> row : ((Map<?, ?>) Q).entrySet()) {
				if (!(row.getValue() instanceof Map))
					throw new MarkovException("Transitions from state " + row.getKey() + " are not a map.");
				Map<Double, Double> _row = new LinkedHashMap<>();
				for (Map.Entry<?, ?> e : ((Map<?, ?>) row.getValue()).entrySet())
					_row.put(number(e.getKey()), number(e.getValue()));
				out.put(number(row.getKey()), _row);
			}
		} else if (Q instanceof List) {
			// List form: row i and column j refer to states.get(i) and states.get(j), so the
			// matrix must be square and follow the order of states.
			List<?> rows = (List<?>) Q;
			if (rows.size() != states.size())
				throw new MarkovException("The transition matrix has " + rows.size() + " rows for " + states.size() + " states.");
			for (int i = 0; i < rows.size(); i++) {
				List<?> row = (List<?>) rows.get(i);
				if (row.size() != states.size())
					throw new MarkovException("Row " + i + " of the transition matrix has " + row.size() + " columns for "
							+ states.size() + " states.");
				Map<Double, Double> _row = new LinkedHashMap<>();
				for (int j = 0; j < row.size(); j++)
					_row.put(states.get(j), number(row.get(j)));
				out.put(states.get(i), _row);
			}
		} else {
			throw new MarkovException("Transition probabilities must be a matrix or a map: " + Q);
		}
		// Both forms are then checked in the same way: no negative probability, no target outside
		// states, and each row summing to 1 within EPS_PROBABILITY, so [0.5, 0.5000001] passes
		// while [0.5, 0.6] throws.
		for (Map.Entry<Double, Map<Double, Double>> row : out.entrySet()) {
			double sum = 0;
			for (Map.Entry<Double, Double> e : row.getValue().entrySet()) {
				if (e.getValue() < 0 || !states.contains(e.getKey()))
					throw new MarkovException("Invalid transition from " + row.getKey() + " to " + e.getKey() + ".");
				sum += e.getValue();
			}
			if (Math.abs(sum - 1) > EPS_PROBABILITY)
				throw new MarkovException("Transition probabilities from state " + row.getKey() + " sum to " + sum + ".");
		}
		return out;
	}

	@Override
	public Map<Integer, Map<Integer, Map<Integer, Double>>> toModeTransitions(Object Qm) {
		Map<Integer, Map<Integer, Map<Integer, Double>>> out = new LinkedHashMap<>();
		// Anything other than a map (including null) means there are no mode transitions.
		if (!(Qm instanceof Map))
			return out;
		Map<?, ?> map = (Map<?, ?>) Qm;
		// The input is read as keyed by mode action when some value is a map that itself holds a
		// map, as in {1: {0: {1: 0.3}}}; otherwise the whole table is stored under the null key
		// and applies to every mode action.
		boolean byAction = map.values().stream()
				.anyMatch(v -> v instanceof Map && ((Map<?, ?>) v).values().stream().anyMatch(w -> w instanceof Map));
		if (byAction) {
			for (Map.Entry<?, ?> e : map.entrySet())
				out.put(toInteger(e.getKey()), toModeMap((Map<?, ?>) e.getValue()));
		} else {
			out.put(null, toModeMap(map));
		}
		return out;
	}

	@Override
	public List<MarkovException> getExceptionList() {
		return exceptionList;
	}

	/**
	 * from-mode to to-mode, or from-mode to (to-mode to probability).
	 */
	private Map<Integer, Map<Integer, Double>> toModeMap(Map<?, ?> map) {
		Map<Integer, Map<Integer, Double>> out = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Map<Integer, Double> to = new LinkedHashMap<>();
			// A nested map gives probabilities per target mode; a plain value means a certain
			// move, so {0: 1} sends mode 0 to mode 1 with probability 1.0.
			if (e.getValue() instanceof Map) {
				for (Map.Entry<?, ?> f : ((Map<?, ?>) e.getValue()).entrySet())
					to.put(toInteger(f.getKey()), toDouble(f.getValue()));
			} else {
				to.put(toInteger(e.getValue()), 1.0);
			}
			out.put(toInteger(e.getKey()), to);
		}
		return out;
	}

	private Double number(Object v) throws MarkovException {
		Double x = toDouble(v);
		if (x == null)
			throw new MarkovException("Value " + v + " is not numeric.");
		return x;
	}

	private static Integer toInteger(Object v) {
		// Keys and values must be Number instances here; a string such as "1" raises
		// ClassCastException.
		return v == null ? null : ((Number) v).intValue();
	}

	/**
	 * Numbers are widened directly; anything else goes through its trimmed string form, so null
	 * becomes "null" and yields null.
	 */
	private static Double toDouble(Object v) {
		if (v instanceof Number)
			return ((Number) v).doubleValue();
		try {
			return Double.parseDouble(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
