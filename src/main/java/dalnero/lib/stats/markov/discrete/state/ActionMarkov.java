/*
 * Value object for an action. Equality and hashing use both parts, null included, so equal pairs
 * act as the same key in a node's action table.
 */
package dalnero.lib.stats.markov.discrete.state;

import java.util.Objects;

import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;

/**
 * A (state action, mode action) pair; equal pairs are the same action.
 */
public class ActionMarkov<Y> implements IActionMarkov<Y> {

	protected Y			action;
	/**
	 * May be null; Objects.equals treats two null mode actions as equal.
	 */
	protected Integer	modeAction;

	public ActionMarkov(Y action, Integer modeAction) {
		this.action = action;
		this.modeAction = modeAction;
	}

	@Override
	public Y getAction() {
		return action;
	}

	@Override
	public Integer getModeAction() {
		return modeAction;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ActionMarkov && Objects.equals(action, ((ActionMarkov<?>) o).action)
				&& Objects.equals(modeAction, ((ActionMarkov<?>) o).modeAction);
	}

	@Override
	public int hashCode() {
		return Objects.hash(action, modeAction);
	}

	@Override
	public String toString() {
		return "(" + action + ", " + modeAction + ")";
	}
}
