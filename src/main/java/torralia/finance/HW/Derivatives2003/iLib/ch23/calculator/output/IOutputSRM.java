package torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.output;

import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;

import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;

/**
 * <b>IOutputSRM</b> lays out the nodes and fields of a short-rate tree as tables.
 *
 * @param <N>
 * – state class.
 */
public interface IOutputSRM<N extends IStateShortRate> {

	public void setMarkovProcess(ITreeMarkovCtrlR1<Double, N> markovProcess);

	/**
	 * Returns one list per period of the nodes not in an absorbing mode, highest state first,
	 * padded with null to equal length.
	 */
	public List<List<N>> getTreeAsArray(Map<Integer, Boolean> isAbsorbingMode);

	/**
	 * Returns the field of each node (null for a null node).
	 */
	public List<List<Number>> getNodeNumericField(List<List<N>> nodes, String field);

	/**
	 * Returns the fields of the root.
	 */
	public Map<String, Double> getSummaryTable();

	/**
	 * Returns the map as rows [key, value].
	 */
	public List<List<Object>> getMapAsArray(Map<String, Double> map);

}
