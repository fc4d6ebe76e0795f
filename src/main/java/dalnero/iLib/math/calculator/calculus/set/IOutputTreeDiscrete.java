package dalnero.iLib.math.calculator.calculus.set;

import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

/**
 * Provides a set of tools for extracting information and outputs from a
 * discrete tree. The reading order cannot be guaranteed for the output as
 * different approaches use different forms of reading order to record the tree.
 *
 * @param <X>
 * @param <N>
 */
public interface IOutputTreeDiscrete<X, N extends ITreeNode<X>> {
	/**
	 * Reserved key to indicate the state index (when possible)
	 */
	public final static String KEY_STATE_INDEX = "state-index";

	/**
	 * Reserved key to indicate the state value (when possible)
	 */
	public final static String KEY_STATE_VALUE = "state-value";

	/**
	 * Reserved key to indicate a field that contains numeric tree states (when
	 * possible)
	 */
	public final static String KEY_TREE_STATES = "tree-states";

	/**
	 * Reserved key to indicate a field that contains tree structure information
	 * (when possible)
	 */
	public final static String KEY_TREE_STRUCT = "tree-structure";

	/**
	 * Reserved key to indicate a field that contains child state information (when
	 * possible)
	 */
	public final static String KEY_CHILDS = "childs";

	/**
	 * Reserved key to indicate a field that contains parent state information (when
	 * possible)
	 */
	public final static String KEY_PARENTS = "parents";

	/**
	 * Sets the discrete tree for which to extract information and outputs
	 * 
	 * @param treeDiscrete
	 */
	public void setTreeDiscreteX(ITreeDiscreteX<X, N> treeDiscrete);

	/**
	 * Sets an output parameter with the given value and key
	 * 
	 * @param key
	 * @param value
	 */
	public void setParameter(String key, Object value);

	/**
	 * Returns a list of all possible states for the tree
	 * 
	 * @return
	 */
	public List<X> getStates();

	/**
	 * Returns a mapping of state tables for different periods
	 * 
	 * @param function
	 * @return
	 */
	public Map<Double, Map<X, Double>> asMapping(IFunctionX<List<Object>, Double> function);

	/**
	 * Transforms a map of period to node values to one of state values and values
	 * 
	 * @param map
	 * @return
	 */
	public Map<Double, Map<X, Double>> transformMap(Map<Integer, Map<N, Double>> map);

	/**
	 * Returns a list of lists of field values for nodes organized by period
	 * 
	 * @param nodes
	 * @param field
	 * @return
	 */
	public List<List<Number>> getNodeNumericField(List<List<N>> nodes, String field);

	/**
	 * <p>
	 * Returns a description of the tree structure for the nodes as an array of
	 * objects
	 * </p>
	 * 
	 * <p>
	 * Each row of the array has the following structure: </br>
	 * (0) State label (if available) </br>
	 * (1) State index (if available) </br>
	 * (2) Period </br>
	 * (3) List of parent states </br>
	 * (4) List of child states
	 * </p>
	 * 
	 * 
	 * @return
	 */
	public List<List<String>> getTreeStructure();

	/**
	 * Returns a series of lists of nodes for different time periods given the
	 * preferred filter flag for reading the map. All states are returned as an
	 * identified array instead of a simple list. Any blank element is set to null
	 * 
	 * @param flags
	 * @return
	 */
	public List<List<N>> getTreeAsArray(Map<Integer, Boolean> flags);

	/**
	 * Returns a two dimensional map represented by a list of lists of numbers,
	 * where the first element represents unique states and the second numeric
	 * values. Elements are set to null if they are not available
	 * 
	 * @param flags
	 * @param map
	 * @return
	 */
	public List<List<Number>> getMapAsArray(Map<Integer, Boolean> flags, Map<Integer, Map<N, Double>> map);

	/**
	 * Returns a two dimensional map represented by a list of lists of objects,
	 * where the first element represents unique states and the second the
	 * values. Elements are set to null if they are not available. This method should
	 * generally be used sparingly, when reading the periods and nodes from a node
	 * list may not be possible
	 * 
	 * @param <A>
	 * @param <B>
	 * 
	 * @param map
	 * @return
	 */
	public <A, B> List<List<Object>> getMapAsArray(Map<A, B> map);

	/**
	 * Returns a full list of nodes for a discrete tree set. Each list represents a
	 * period and lacks any blank elements. Omits any duplicate nodes from future
	 * periods.
	 * 
	 * @param period
	 * @param isEnd
	 * @return
	 */
	public List<N> getFullStateList(int period, Map<Integer, Boolean> isEnd);

	/**
	 * Replaces a value with another in all fields containing the original value in
	 * the dataset
	 * 
	 * @param table
	 * @param oldValue
	 * @param newValue
	 * @return
	 */
	public List<List<Object>> replaceValue(List<List<Object>> table, Object oldValue, Object newValue);
}
