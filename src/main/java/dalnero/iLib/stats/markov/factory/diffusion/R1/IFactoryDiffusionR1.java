package dalnero.iLib.stats.markov.factory.diffusion.R1;

import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.factory.IMarkovConverter;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.exception.MarkovException;

/**
 * Builds the tree of a one-dimensional diffusion dx = mu dt + sigma dW over [0, T] with step dt
 * (round(T/dt)+1 periods). From a node the next state is normal with mean x + mu dt and standard
 * deviation sigma sqrt(dt): either spread over the grid of states, or, given a state map Qx
 * (standardised shock to probability), moved to x + mu dt + shock sigma sqrt(dt) (then to the
 * nearest grid state when states are given). Modes change by the mode map Qm; nodes in an
 * absorbing mode have no children.
 */
public interface IFactoryDiffusionR1<N extends IStateDiffusionCtrlR1> {

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			IDiffusionModel model, Map<String, Object> params) throws MarkovException;

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			IDiffusionModel model, Map<Double, Double> Qx, Map<String, Object> params) throws MarkovException;

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			IDiffusionModel model, Object Qm, Map<String, Object> params) throws MarkovException;

	public ITreeDiffusionR1<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			int modeDefault, List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode,
			IDiffusionModel model, Map<Double, Double> Qx, Object Qm, Map<String, Object> params) throws MarkovException;

	public IMarkovConverter getConverter();
}
