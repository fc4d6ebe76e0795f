package dalnero.iLib.stats.markov.factory;

import java.util.List;
import java.util.Map;

import dalnero.lib.stats.markov.exception.MarkovException;

/**
 * Converts the raw inputs of the Markov factories (Excel ranges, JMC lists and maps) and keeps
 * the problems met as exceptions.
 */
public interface IMarkovConverter {

	/**
	 * @param states a number, a list of numbers or a map whose values are numbers.
	 * @return the numeric states; other entries are skipped and reported.
	 */
	public List<Double> toStates(Object states);

	/**
	 * @param Q a matrix (rows = from-states, columns = to-states, in the order of states) or a
	 *          map from-state to (to-state to probability).
	 * @return from-state to (to-state to probability).
	 */
	public Map<Double, Map<Double, Double>> toTransitions(Object Q, List<Double> states) throws MarkovException;

	/**
	 * @param Qm from-mode to to-mode, from-mode to (to-mode to probability), or mode action to
	 *           (from-mode to (to-mode to probability)).
	 * @return mode action to (from-mode to (to-mode to probability)); the key null stands for every
	 *         action.
	 */
	public Map<Integer, Map<Integer, Map<Integer, Double>>> toModeTransitions(Object Qm);

	/**
	 * @return the problems met since the list was last cleared.
	 */
	public List<MarkovException> getExceptionList();
}
