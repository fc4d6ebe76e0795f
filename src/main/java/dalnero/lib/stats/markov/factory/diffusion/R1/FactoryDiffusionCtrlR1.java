/*
 * Builds controlled diffusion trees in which each action pairs a state action y, passed to a
 * controlled model's mu and sigma, with a mode action that selects the mode-transition table.
 * Every overload ends in the fullest one, which forms the action list and the default action and
 * hands them to the inherited build. The converter is taken from the plain factory passed to the
 * constructor, so both factories clear and fill one exception list.
 */
package dalnero.lib.stats.markov.factory.diffusion.R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionCtrlR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.discrete.state.ActionMarkov;
import dalnero.lib.stats.markov.exception.MarkovException;

/**
 * Builds controlled diffusion trees. It shares the converter, and so the reported exceptions, of
 * the plain factory it is given. The protected defaults (set by setDefaultParameters in the
 * constructor) let subclasses prepare modes, actions and the mode transitions.
 */
public class FactoryDiffusionCtrlR1<N extends IStateDiffusionCtrlR1> extends FactoryDiffusionR1<N>
		implements IFactoryDiffusionCtrlR1<N> {

	protected int												modeVoid;
	protected List<Integer>										modes;
	protected Map<Integer, Boolean>								isAbsorbingMode;
	protected Double											stateActionVoid;
	protected List<Double>										stateActions;
	protected int												modeActionVoid;
	protected List<Integer>										modeActions;
	/** mode action to (from-mode to (to-mode to probability)) */
	protected Map<Integer, Map<Integer, Map<Integer, Double>>>	modeTransitionProbability;

	/**
	 * The converter must be taken before any build, because build clears and uses it.
	 */
	public FactoryDiffusionCtrlR1(IFactoryDiffusionR1<N> factoryDiffusionR1) {
		this.converter = factoryDiffusionR1.getConverter();
		setDefaultParameters();
	}

	/**
	 * One mode 0 (not absorbing), state action 0.0, mode action 0, no mode transitions.
	 */
	protected void setDefaultParameters() {
		modeVoid = 0;
		// The lists are wrapped in ArrayList so that subclasses can add modes and actions.
		modes = new ArrayList<>(Arrays.asList(modeVoid));
		isAbsorbingMode = new LinkedHashMap<>();
		isAbsorbingMode.put(modeVoid, false);
		stateActionVoid = 0.0;
		stateActions = new ArrayList<>(Arrays.asList(stateActionVoid));
		modeActionVoid = 0;
		modeActions = new ArrayList<>(Arrays.asList(modeActionVoid));
		modeTransitionProbability = new LinkedHashMap<>();
	}

	/**
	 * Sets the probability of moving from one mode to another under a mode action.
	 */
	protected void addModeElement(int action, int from, int to, double p) {
		// Creates the nested maps on first use; calling it again with the same action, from and to
		// replaces p, so addModeElement(1, 0, 1, 0.2) followed by addModeElement(1, 0, 1, 0.3)
		// leaves 0.3.
		modeTransitionProbability.computeIfAbsent(action, k -> new LinkedHashMap<>())
				.computeIfAbsent(from, k -> new LinkedHashMap<>()).put(to, p);
	}

	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			Double y0, List<Double> stateActions, IDiffusionModel model, Map<String, Object> params) throws MarkovException {
		// No shock map, so the grid with the normal law sets the state probabilities.
		return buildMarkovTree(id, T, dt, x0, states, y0, stateActions, model, null, params);
	}

	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			Double y0, List<Double> stateActions, IDiffusionModel model, Map<Double, Double> Qx,
			Map<String, Object> params) throws MarkovException {
		// Single non-absorbing mode 0 and mode action 0 with no mode table, so every node stays in
		// mode 0 while the state actions still vary.
		return buildMarkovTree(id, T, dt, x0, states, 0, Arrays.asList(0), new LinkedHashMap<>(Map.of(0, false)),
				y0, stateActions, 0, Arrays.asList(0), model, Qx, null, params);
	}

	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			Double y0, List<Double> stateActions, int modeActionDefault, List<Integer> modeActions,
			IDiffusionModel model, Object Qm, Map<String, Object> params) throws MarkovException {
		// No shock map, so the state probabilities come from the normal law over the grid.
		return buildMarkovTree(id, T, dt, x0, states, modeDefault, modes, isAbsorbingMode, y0, stateActions,
				modeActionDefault, modeActions, model, null, Qm, params);
	}

	@Override
	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			Double y0, List<Double> stateActions, int modeActionDefault, List<Integer> modeActions,
			IDiffusionModel model, Map<Double, Double> Qx, Object Qm, Map<String, Object> params) throws MarkovException {
		// Every state action is paired with every mode action in that order; stateActions [0.0,
		// 1.0] and modeActions [0, 1] give (0.0,0), (0.0,1), (1.0,0), (1.0,1).
		List<IActionMarkov<Double>> actions = new ArrayList<>();
		for (Double y : stateActions)
			for (Integer ma : modeActions)
				actions.add(new ActionMarkov<>(y, ma));
		// Without y0 the first state action is used, so stateActions must then be non-empty.
		IActionMarkov<Double> actionDefault = new ActionMarkov<>(y0 != null ? y0 : stateActions.get(0), modeActionDefault);
		// When the default is missing from the list it is put first, so the default action's
		// children are always built as well.
		if (!actions.contains(actionDefault))
			actions.add(0, actionDefault);
		return build(id, T, dt, x0, states, modeDefault, modes, isAbsorbingMode, actions, actionDefault, model, Qx, Qm, params);
	}
}
