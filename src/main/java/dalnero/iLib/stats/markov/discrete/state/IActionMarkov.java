package dalnero.iLib.stats.markov.discrete.state;

/**
 * An action of a controlled Markov process: a state action of type Y (for example a control that
 * enters the drift) and a mode action that drives the mode transitions.
 */
public interface IActionMarkov<Y> {

	public Y getAction();

	public Integer getModeAction();
}
