/*
 * Builds trees of a discrete Markov chain with one mode and one action from a transition table,
 * and provides the node-growing routine that the diffusion factories reuse. buildNodes starts from
 * the root at x0 and, period after period, asks a Transition for the probabilities of each node's
 * next [state, mode] pairs under every action. Within a period a pair gives a single node shared
 * by all parents, and the nodes of each period are stored sorted by state and then mode.
 */
package dalnero.lib.stats.markov.factory.discrete.R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.discrete.state.IStateMarkovCtrl;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;
import dalnero.iLib.stats.markov.discrete.tree.ITreeMarkovCtrl;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovR1;
import dalnero.iLib.stats.markov.factory.IMarkovConverter;
import dalnero.iLib.stats.markov.factory.discrete.R1.IFactoryMarkovTreeR1;
import dalnero.lib.stats.markov.diffusion.state.R1.StateDiffusionCtrlR1;
import dalnero.lib.stats.markov.discrete.state.ActionMarkov;
import dalnero.lib.stats.markov.discrete.tree.R1.TreeMarkovCtrlR1;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.MarkovConverter;

/**
 * Builds Markov chain trees: period 0 holds x0, and each later period holds one node for every
 * (state, mode) reached from the period before.
 */
public class FactoryMarkovTreeR1<N extends IStateMarkovR1> implements IFactoryMarkovTreeR1<N> {

	protected IMarkovConverter converter = new MarkovConverter();

	/**
	 * Law of motion: the probabilities of the next [state, mode] pairs of a node under an action.
	 */
	protected interface Transition {
		/**
		 * The key is [state, mode], with the mode stored as a double.
		 */
		Map<List<Double>, Double> next(IStateMarkovCtrl<Double, ?> node, IActionMarkov<?> action) throws MarkovException;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ITreeMarkovR1<N> buildMarkovTree(String id, int T, double x0, Object states, Object Qx,
			Map<String, Object> params) throws MarkovException {
		// Clears the problems of earlier builds from the shared converter.
		converter.getExceptionList().clear();
		List<Double> grid = converter.toStates(states);
		if (grid.isEmpty())
			throw new MarkovException("No numeric states are given.");
		// x0 must match a state exactly after conversion to double.
		if (!grid.contains(x0))
			throw new MarkovException("The initial state " + x0 + " is not one of the states " + grid + ".");
		Map<Double, Map<Double, Double>> Q = converter.toTransitions(Qx, grid);

		TreeMarkovCtrlR1 tree = new TreeMarkovCtrlR1(new StateDiffusionCtrlR1());
		IActionMarkov<Double> action = new ActionMarkov<>(null, null);
		tree.setId(id);
		tree.setStates(grid);
		// T is a count of periods here, periods 0 to T-1, not a time.
		tree.setNumberPeriods(T);
		tree.setModes(new ArrayList<>(Arrays.asList(0)), new LinkedHashMap<>(Map.of(0, false)));
		tree.setActions(new ArrayList<>(Arrays.asList(action)), action);
		setParameters(tree, params);

		buildNodes(tree, T, x0, 0, (node, a) -> {
			Map<List<Double>, Double> next = new LinkedHashMap<>();
			// A state with no row in the table gets no children, so that branch stops.
			Map<Double, Double> row = Q.getOrDefault(node.getState(), Map.of());
			for (Map.Entry<Double, Double> e : row.entrySet())
				if (e.getValue() > 0)
					next.put(Arrays.asList(e.getKey(), 0.0), e.getValue());
			return next;
		});
		return tree;
	}

	protected void setParameters(ITreeMarkovCtrl<?, ?, ?> tree, Map<String, Object> params) {
		// Null params leaves the tree's parameters as they are.
		if (params != null)
			for (String key : params.keySet())
				tree.setParameter(key, params.get(key));
	}

	/**
	 * Grows the tree from the root: a node in an absorbing mode gets no children; the children of
	 * the other nodes are merged by [state, mode] within a period. The default action's child
	 * probabilities are also the node's plain child probabilities.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void buildNodes(ITreeMarkovCtrl tree, int numberPeriods, double x0, int mode0, Transition transition)
			throws MarkovException {
		// The period map is cleared in place, so building the same tree again replaces all its
		// periods.
		Map<Integer, List> nodes = tree.getNodes();
		nodes.clear();
		IStateMarkovCtrl root = (IStateMarkovCtrl) tree.getRoot();
		setNode(root, x0, mode0, 0);
		tree.add(root);
		nodes.put(0, new ArrayList<>(Arrays.asList(root)));
		Map<Integer, Boolean> absorbing = tree.isAbsorbingMode();
		List<IActionMarkov> actions = tree.getActions();

		// An empty period produces an empty list for each later period.
		for (int t = 1; t < numberPeriods; t++) {
			// Shared by all parents and actions of the period, so two parents reaching [1.0, 0.0]
			// point to one child node.
			Map<List<Double>, IStateMarkovCtrl> next = new LinkedHashMap<>();
			for (Object o : nodes.get(t - 1)) {
				IStateMarkovCtrl node = (IStateMarkovCtrl) o;
				// A null flag map or a mode without an entry counts as not absorbing.
				if (absorbing != null && Boolean.TRUE.equals(absorbing.get(node.getMode())))
					continue;
				for (IActionMarkov a : actions) {
					Map<IStateMarkovCtrl, Double> children = new LinkedHashMap<>();
					Map<List<Double>, Double> p = transition.next(node, a);
					for (Map.Entry<List<Double>, Double> e : p.entrySet()) {
						IStateMarkovCtrl child = next.get(e.getKey());
						if (child == null) {
							child = (IStateMarkovCtrl) tree.newNodeInstance(e.getKey().get(0), t);
							setNode(child, e.getKey().get(0), e.getKey().get(1).intValue(), t);
							next.put(e.getKey(), child);
						}
						// The probabilities of one action are summed per child, while those of
						// different actions are stored apart.
						children.merge(child, e.getValue(), Double::sum);
					}
					node.setChildProbabilities(a, children);
					// The default action's probabilities also serve as the node's plain child
					// probabilities.
					if (a.equals(tree.getActionDefault()))
						node.setChildProbabilities(children);
					for (IStateMarkovCtrl child : children.keySet()) {
						// A child reached under several actions is linked to its parent only once.
						if (!node.getChildren().contains(child)) {
							node.addChild(child);
							child.addParent(node);
						}
					}
				}
			}
			List<IStateMarkovCtrl> list = new ArrayList<>(next.values());
			// Sorting by state and then mode gives each period a fixed order whatever order the
			// parents were handled in.
			list.sort(Comparator.comparing((IStateMarkovCtrl n) -> (Double) n.getState()).thenComparing(n -> n.getMode()));
			for (IStateMarkovCtrl n : list)
				tree.add(n);
			nodes.put(t, list);
		}
	}

	/**
	 * The value starts equal to the state.
	 */
	private static void setNode(IStateMarkovCtrl<Double, ?> node, double x, int mode, int t) {
		node.setState(x);
		node.setValue(x);
		node.setMode(mode);
		node.setPeriod(t);
	}
}
