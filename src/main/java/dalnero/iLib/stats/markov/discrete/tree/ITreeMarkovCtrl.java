package dalnero.iLib.stats.markov.discrete.tree;

import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.discrete.state.IStateMarkovCtrl;

/**
 * Tree of a controlled Markov process: its nodes are the (state, mode) pairs reachable in each
 * period. Nodes in an absorbing mode end their path.
 */
public interface ITreeMarkovCtrl<X, Y, N extends IStateMarkovCtrl<X, Y>> extends ITreeDiscreteX<X, N> {

	public void setActions(List<IActionMarkov<Y>> actions, IActionMarkov<Y> actionDefault);

	public List<IActionMarkov<Y>> getActions();

	public IActionMarkov<Y> getActionDefault();

	public void setModes(List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode);

	public List<Integer> getModes();

	public Map<Integer, Boolean> isAbsorbingMode();
}
