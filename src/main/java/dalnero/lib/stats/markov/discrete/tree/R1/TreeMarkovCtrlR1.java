/*
 * Holds a controlled Markov tree over real states: on top of the base discrete tree it keeps the
 * list of actions with the default action, and the list of modes with a flag per mode saying
 * whether it is absorbing. The factories set these once, before growing the nodes, and then read
 * them back while building: a node whose mode is flagged absorbing gets no children, and the
 * default action's child probabilities also become the node's plain ones.
 */
package dalnero.lib.stats.markov.discrete.tree.R1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovCtrlR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;
import dalnero.lib.math.calculus.set.tree.TreeDiscreteR1;

/**
 * Tree of a controlled Markov process with real states. The root is the period-0 node; the nodes
 * of each period are kept in getNodes().
 */
public class TreeMarkovCtrlR1<Y, N extends IStateMarkovCtrlR1<Y>> extends TreeDiscreteR1<N>
		implements ITreeMarkovCtrlR1<Y, N> {

	/**
	 * Empty until setActions; the setters store the given list and map as they are, so later
	 * changes made through the caller's own reference show up here.
	 */
	protected List<IActionMarkov<Y>>	actions		= new ArrayList<>();
	/**
	 * Null until setActions is called.
	 */
	protected IActionMarkov<Y>			actionDefault;
	protected List<Integer>				modes		= new ArrayList<>();
	protected Map<Integer, Boolean>		isAbsorbingMode	= new LinkedHashMap<>();

	public TreeMarkovCtrlR1(N root) {
		super(root);
	}

	@Override
	public void setActions(List<IActionMarkov<Y>> actions, IActionMarkov<Y> actionDefault) {
		this.actions = actions;
		this.actionDefault = actionDefault;
	}

	@Override
	public List<IActionMarkov<Y>> getActions() {
		return actions;
	}

	@Override
	public IActionMarkov<Y> getActionDefault() {
		return actionDefault;
	}

	@Override
	public void setModes(List<Integer> modes, Map<Integer, Boolean> isAbsorbingMode) {
		this.modes = modes;
		this.isAbsorbingMode = isAbsorbingMode;
	}

	@Override
	public List<Integer> getModes() {
		return modes;
	}

	@Override
	public Map<Integer, Boolean> isAbsorbingMode() {
		return isAbsorbingMode;
	}
}
