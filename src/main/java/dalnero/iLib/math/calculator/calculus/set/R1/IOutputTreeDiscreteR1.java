package dalnero.iLib.math.calculator.calculus.set.R1;

import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

import dalnero.iLib.math.calculator.calculus.set.IOutputTreeDiscrete;

/**
 * Provides a set of tools for extracting information and outputs from a
 * discrete scalar tree. The reading order cannot be guaranteed for the output
 * as different approaches use different forms of reading order to record the
 * tree.
 *
 * @param <N>
 */
public interface IOutputTreeDiscreteR1<N extends ITreeNode<Double>> extends IOutputTreeDiscrete<Double, N> {
	/**
	 * Returns a function of two variables built from the mapping
	 * 
	 * @param mapping
	 * @return
	 */
	public IFunctionX<List<Double>, Double> asFunctionR2(Map<Double, Map<Double, Double>> mapping);

	/**
	 * Transforms a map to a list format
	 * 
	 * @param <X>
	 * @param <V>
	 * @param map
	 * @return
	 */
	public <X extends Comparable<X>, V> List<V> asList(Map<X, V> map);

	/**
	 * Transforms a map to an array
	 * 
	 * @param <X1>
	 * @param <X2>
	 * @param <V>
	 * @param map
	 * @param nullValue
	 * @return
	 */
	public <X1 extends Comparable<X1>, X2 extends Comparable<X2>, V> List<List<V>> asArray(Map<X1, Map<X2, V>> map,
			V nullValue);

	/**
	 * {@inheritDoc}
	 * 
	 * Overrides adding several dataset fields corresponding to the number of child
	 * and parent states:</br>
	 * </br>
	 * Size 0 (terminal) node:</br>
	 * 1. (T) Single blank identifier field</br>
	 * 2. Free blank field</br>
	 * 3. Free blank field</br>
	 * 4. Free blank field</br>
	 * 5. Free blank field</br>
	 * 6. Free blank field</br>
	 * 7. Non-zero integer list of parent nodes</br>
	 * 8. Null</br>
	 * </br>
	 * Size 1 (branch) node, with connection to parent states:</br>
	 * 1. (T) Single blank identifier field</br>
	 * 2. (T) Single field for the node state</br>
	 * 3. (T) Single field for the node period</br>
	 * 4. Free blank field</br>
	 * 5. Free blank field</br>
	 * 6. Free blank field</br>
	 * 7. Non-zero integer list of parent nodes</br>
	 * 8. Non-zero integer list of child nodes</br>
	 */
	@Override
	public List<List<String>> getTreeStructure();
}
