/*
 * Builds diffusion trees by discretising dx = mu dt + sigma dW on a grid over periods of length
 * dt. Every overload ends in build, which checks its inputs, converts the states to a sorted grid
 * and the mode table, creates the tree through newMarkovTree and grows it with buildNodes. Each
 * step sends a node's state to a law with mean x + mu dt and spread sigma sqrt(dt), and multiplies
 * that law by the chance of each next mode. The plain overloads use a single action whose state
 * action and mode action are both null.
 */
package dalnero.lib.stats.markov.factory.diffusion.R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.special.Erf;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.factory.IMarkovConverter;
import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.diffusion.state.R1.StateDiffusionCtrlR1;
import dalnero.lib.stats.markov.diffusion.tree.R1.TreeDiffusionR1;
import dalnero.lib.stats.markov.discrete.state.ActionMarkov;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.discrete.R1.FactoryMarkovTreeR1;

/**
 * Builds diffusion trees (see IFactoryDiffusionR1). Grid probabilities are those of the normal
 * law between the midpoints of neighbouring states, the end states taking the tails.
 */
public class FactoryDiffusionR1<N extends IStateDiffusionCtrlR1> extends FactoryMarkovTreeR1<N>
		implements IFactoryDiffusionR1<N> {

	/** grid probabilities below this are dropped */
	public static final double EPS_PROBABILITY = 1e-10;

	/** the model of the tree being built */
	protected IDiffusionModel diffusionModel;

	/**
	 * No shock map is given, so the state probabilities come from the normal law over the grid.
	 */
	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			IDiffusionModel model, Map<String, Object> params) throws MarkovException {
		return buildMarkovTree(id, T, dt, x0, states, model, null, params);
	}

	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			IDiffusionModel model, Map<Double, Double> Qx, Map<String, Object> params) throws MarkovException {
		// One mode 0 that is not absorbing, and no mode table.
		return buildMarkovTree(id, T, dt, x0, states, 0, Arrays.asList(0), new LinkedHashMap<>(Map.of(0, false)),
				model, Qx, null, params);
	}

	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			IDiffusionModel model, Object Qm, Map<String, Object> params) throws MarkovException {
		return buildMarkovTree(id, T, dt, x0, states, modeDefault, modes, isAbsorbingMode, model, null, Qm, params);
	}

	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			IDiffusionModel model, Map<Double, Double> Qx, Object Qm, Map<String, Object> params) throws MarkovException {
		// With a null mode action only the untyped mode table (null key) applies.
		IActionMarkov<Double> action = new ActionMarkov<>(null, null);
		return build(id, T, dt, x0, states, modeDefault, modes, isAbsorbingMode, Arrays.asList(action), action,
				model, Qx, Qm, params);
	}

	@Override
	public IMarkovConverter getConverter() {
		return converter;
	}

	/**
	 * A new tree whose root class is the node class; subclasses return their own tree type.
	 */
	@SuppressWarnings("unchecked")
	protected ITreeDiffusionR1<N> newMarkovTree() {
		// Reads diffusionModel, so build must set that field before calling this.
		return new TreeDiffusionR1<N>((N) new StateDiffusionCtrlR1(), diffusionModel);
	}

	/**
	 * Common build of all the overloads.
	 */
	protected ITreeDiffusionR1<N> build(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			List<IActionMarkov<Double>> actions, IActionMarkov<Double> actionDefault,
			IDiffusionModel model, Map<Double, Double> Qx, Object Qm, Map<String, Object> params) throws MarkovException {
		// Clears any problems left over from an earlier build on the shared converter.
		converter.getExceptionList().clear();
		if (T == null || dt == null || x0 == null || dt <= 0)
			throw new MarkovException("T, dt > 0 and x0 must be given: T=" + T + ", dt=" + dt + ", x0=" + x0 + ".");
		if (model == null || model.getMuFunction() == null || model.getSigmaFunction() == null)
			throw new MarkovException("The diffusion model has no mu or sigma function.");
		// The grid is sorted because spread takes the midpoints between neighbouring states and
		// nearest prefers the lower of two equally close states.
		List<Double> grid = new ArrayList<>(converter.toStates(states));
		Collections.sort(grid);
		// An empty grid is allowed only with a shock map; the states are then the rounded shock
		// values.
		if (grid.isEmpty() && Qx == null)
			throw new MarkovException("Neither states nor a state map are given.");
		Map<Integer, Map<Integer, Map<Integer, Double>>> Q = converter.toModeTransitions(Qm);
		// Period 0 is included, so T = 1 and dt = 0.25 give 5 periods (0 to 4).
		int numberPeriods = (int) Math.round(T / dt) + 1;

		// Must come before newMarkovTree, which passes this field to the tree.
		diffusionModel = model;
		ITreeDiffusionR1<N> tree = newMarkovTree();
		tree.setId(id);
		tree.setStates(grid);
		tree.setNumberPeriods(numberPeriods);
		tree.setDt(dt);
		tree.setModes(modes, isAbsorbingMode);
		tree.setActions(actions, actionDefault);
		setParameters(tree, params);

		buildNodes(tree, numberPeriods, x0, modeDefault, (node, a) -> {
			// t is the period index, not time, and the mode is passed to mu and sigma as a double.
			double t = node.getPeriod(), x = node.getState();
			int m = node.getMode();
			Double y = (Double) a.getAction();
			List<Double> args = model.isControlled() ? Arrays.asList(t, y, x, (double) m) : Arrays.asList(t, x, (double) m);
			double mean = x + model.getMuFunction().value(args) * dt;
			double sd = model.getSigmaFunction().value(args) * Math.sqrt(dt);
			// The mean and standard deviation of one Euler step; for x = 1, mu = 0.1, sigma = 0.2
			// and dt = 0.25 they are 1.025 and 0.1.
			Map<Double, Double> px = Qx != null ? shocks(mean, sd, Qx, grid) : spread(mean, sd, grid);

			// The table of the node's mode action is used when one exists, otherwise the table
			// kept under the null key.
			Map<Integer, Map<Integer, Double>> byAction = Q.containsKey(a.getModeAction()) ? Q.get(a.getModeAction()) : Q.get(null);
			// A mode with no entry stays where it is with probability 1.
			Map<Integer, Double> pm = byAction == null || !byAction.containsKey(m) ? Map.of(m, 1.0) : byAction.get(m);

			Map<List<Double>, Double> next = new LinkedHashMap<>();
			for (Map.Entry<Double, Double> ex : px.entrySet())
				for (Map.Entry<Integer, Double> em : pm.entrySet())
					if (em.getValue() > 0)
						next.merge(Arrays.asList(ex.getKey(), em.getKey().doubleValue()), ex.getValue() * em.getValue(), Double::sum);
			return next;
		});
		return tree;
	}

	/**
	 * States mean + shock sd, moved to the nearest grid state when there is a grid.
	 */
	private static Map<Double, Double> shocks(double mean, double sd, Map<Double, Double> Qx, List<Double> grid) {
		Map<Double, Double> px = new LinkedHashMap<>();
		for (Map.Entry<Double, Double> e : Qx.entrySet()) {
			// Qx maps a shock in units of sd to its probability, so with mean 1, sd 0.5 and shock
			// -1 the state is 0.5.
			double x = mean + ((Number) e.getKey()).doubleValue() * sd;
			// Without a grid, rounding to 1e-10 makes nearly equal states share one key; shocks
			// landing on the same state add up their probabilities.
			x = grid.isEmpty() ? Math.round(x * 1e10) / 1e10 : nearest(x, grid);
			px.merge(x, ((Number) e.getValue()).doubleValue(), Double::sum);
		}
		return px;
	}

	/**
	 * Normal law N(mean, sd) spread over the sorted grid.
	 */
	private static Map<Double, Double> spread(double mean, double sd, List<Double> grid) {
		Map<Double, Double> px = new LinkedHashMap<>();
		// A zero, negative or NaN sd puts all the mass on the grid state nearest the mean.
		if (!(sd > 0)) {
			px.put(nearest(mean, grid), 1.0);
			return px;
		}
		double total = 0, cdfLow = 0;
		int n = grid.size();
		for (int j = 0; j < n; j++) {
			// The cell of state j ends at the midpoint to state j+1 and the last cell runs to
			// +infinity; for grid [0, 1, 2], mean 1 and sd 1 the cuts 0.5 and 1.5 give about
			// 0.309, 0.383 and 0.309.
			double cdfHigh = j == n - 1 ? 1 : 0.5 * (1 + Erf.erf(((grid.get(j) + grid.get(j + 1)) / 2 - mean) / (sd * Math.sqrt(2))));
			double p = cdfHigh - cdfLow;
			cdfLow = cdfHigh;
			// Cells below EPS_PROBABILITY are dropped, so the remaining ones are divided by their
			// total to sum to 1 again.
			if (p > EPS_PROBABILITY) {
				px.put(grid.get(j), p);
				total += p;
			}
		}
		for (Map.Entry<Double, Double> e : px.entrySet())
			e.setValue(e.getValue() / total);
		return px;
	}

	/**
	 * The comparison is strict, so on a tie the first, lower grid state wins: 0.5 on [0, 1] gives
	 * 0.
	 */
	private static double nearest(double x, List<Double> grid) {
		double best = grid.get(0);
		for (double g : grid)
			if (Math.abs(g - x) < Math.abs(best - x))
				best = g;
		return best;
	}
}
