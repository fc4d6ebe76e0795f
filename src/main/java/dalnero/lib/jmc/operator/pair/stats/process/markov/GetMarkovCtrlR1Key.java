/*
 * Turns a controlled Markov tree into column tables. Three fields are built here: the action list,
 * the absorbing flag of each mode, and every branch of every action. They use GetMarkovR1Key's
 * helpers, where columns names the headings in order and addRow appends one cell to each, so all
 * columns stay equal in length. Any other field is passed to a GetMarkovR1Key that holds the
 * parsed field and header flag.
 */
package dalnero.lib.jmc.operator.pair.stats.process.markov;

import java.util.List;
import java.util.Map;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovCtrlR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;

/**
 * Reads a field of a controlled Markov tree: "actions" (state and mode action of each action),
 * "absorbing" (each mode and whether it is absorbing), "transitions" (as GetMarkovR1Key, with the
 * action of every branch); other fields as GetMarkovR1Key.
 */
public class GetMarkovCtrlR1Key<Y, N extends IStateMarkovCtrlR1<Y>>
		extends OperatorPair<ITreeMarkovCtrlR1<Y, N>, Map<String, Object>, Object> {

	public static final String		FIELD_ACTIONS	= "actions";
	public static final String		FIELD_ABSORBING	= "absorbing";

	/**
	 * Stores the parsed field and header flag; transform reads them from here.
	 */
	protected GetMarkovR1Key<N>		getMarkovR1Key	= new GetMarkovR1Key<>();

	@Override
	public Object transform(ITreeMarkovCtrlR1<Y, N> tree, Map<String, Object> params) {
		// Must run first, since field and addHeaders keep their earlier values when a key is
		// absent.
		setParameters(tree, params);
		String field = getMarkovR1Key.field;
		boolean addHeaders = getMarkovR1Key.addHeaders;
		if (field.equals(FIELD_ACTIONS)) {
			// The heading order set here fixes the order of the values addRow takes: state action,
			// then mode action.
			Map<String, List<Object>> columns = GetMarkovR1Key.columns("action", "mode-action");
			for (IActionMarkov<Y> a : tree.getActions())
				GetMarkovR1Key.addRow(columns, a.getAction(), a.getModeAction());
			return GetMarkovR1Key.table(columns, addHeaders);
		}
		if (field.equals(FIELD_ABSORBING)) {
			Map<String, List<Object>> columns = GetMarkovR1Key.columns("mode", "absorbing");
			// Rows follow the iteration order of the map returned by isAbsorbingMode.
			for (Map.Entry<Integer, Boolean> e : tree.isAbsorbingMode().entrySet())
				GetMarkovR1Key.addRow(columns, e.getKey(), e.getValue());
			return GetMarkovR1Key.table(columns, addHeaders);
		}
		if (field.equals(GetMarkovR1Key.FIELD_TRANSITIONS)) {
			Map<String, List<Object>> columns = GetMarkovR1Key.columns("period", "state", "mode", "action", "mode-action",
					"next-state", "next-mode", "probability");
			// One row per node, action and child: a node with 2 actions that each lead to 3
			// children adds 6 rows. A node with no actions adds none.
			for (List<N> list : tree.getNodes().values())
				for (N node : list)
					for (IActionMarkov<Y> a : node.getActions()) {
						Map<N, Double> children = node.getChildProbabilities(a);
						for (Map.Entry<N, Double> e : children.entrySet())
							GetMarkovR1Key.addRow(columns, node.getPeriod(), node.getState(), node.getMode(), a.getAction(),
									a.getModeAction(), e.getKey().getState(), e.getKey().getMode(), e.getValue());
					}
			return GetMarkovR1Key.table(columns, addHeaders);
		}
		// States, tree, modes and unknown fields give what GetMarkovR1Key gives, which is null for
		// an unknown field.
		return getMarkovR1Key.transform(tree, params);
	}

	/**
	 * Reads "field" and "add-headers" as GetMarkovR1Key.
	 */
	public void setParameters(ITreeMarkovCtrlR1<Y, N> tree, Map<String, Object> params) {
		getMarkovR1Key.setParameters(params);
	}

	@Override
	public String getDescription() {
		return "Get a field (states, tree, modes, transitions, actions, absorbing) of a controlled Markov tree.";
	}
}
