package dalnero.iLib.stats.markov.factory.diffusion.R1;

import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.exception.MarkovException;

/**
 * Builds controlled diffusion trees: every pair of a state action (default y0) and a mode action
 * (default modeActionDefault) is an action with its own child probabilities. A controlled model
 * reads the state action at index 1 of its arguments.
 */
public interface IFactoryDiffusionCtrlR1<N extends IStateDiffusionCtrlR1> extends IFactoryDiffusionR1<N> {

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			Double y0, List<Double> stateActions,
			IDiffusionModel model, Map<String, Object> params) throws MarkovException;

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			Double y0, List<Double> stateActions,
			IDiffusionModel model, Map<Double, Double> Qx, Map<String, Object> params) throws MarkovException;

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			Double y0, List<Double> stateActions, int modeActionDefault, List<Integer> modeActions,
			IDiffusionModel model, Object Qm, Map<String, Object> params) throws MarkovException;

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			Double y0, List<Double> stateActions, int modeActionDefault, List<Integer> modeActions,
			IDiffusionModel model, Map<Double, Double> Qx, Object Qm, Map<String, Object> params) throws MarkovException;
}
