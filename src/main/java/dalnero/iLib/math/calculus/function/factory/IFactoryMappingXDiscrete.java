package dalnero.iLib.math.calculus.function.factory;

import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.stats.distribution.IDistributionDiscrete;

/**
 * Generates functions and mappings over a set of discrete sets of objects
 *
 * @param <X>
 * @param <Y>
 * @param <NX>
 */
public interface IFactoryMappingXDiscrete<X, Y, NX extends ITreeNode<List<X>>> {
	/**
	 * Generates a function defined on a discrete set
	 * 
	 * @param function
	 * @param set
	 * @return
	 */
	public IFunctionX<NX, Double> setFunction(IFunctionX<List<X>, Double> function, ISetDiscreteX<List<X>, NX> set);

	/**
	 * Creates a value function for a mapping
	 * 
	 * @param mapping
	 * @return
	 */
	public IFunctionX<ITreeNode<X>, Double> setFunction(Map<ITreeNode<X>, Double> mapping);

	/**
	 * Generates a function defined on a discrete set, for random distributions
	 * 
	 * @param function
	 * @param set
	 * @return
	 */
	public IFunctionX<NX, IDistributionDiscrete<Double>> setFunctionRandom(
			IFunctionX<List<X>, IDistributionDiscrete<Double>> function, ISetDiscreteX<List<X>, NX> set);

	/**
	 * Generates a mapping defined over two discrete sets of objects
	 * 
	 * @param function
	 * @param domain
	 * @param range
	 * @return
	 */
	public IFunctionX<ITreeNode<List<X>>, ITreeNode<List<Y>>> setMapping(IFunctionX<List<X>, List<Y>> function,
			ISetDiscreteX<List<X>, ITreeNode<List<X>>> domain, ISetDiscreteX<List<Y>, ITreeNode<List<Y>>> range);

	/**
	 * Generates a mapping over a discrete set
	 * 
	 * @param mapping
	 * @return
	 */
	public IFunctionX<ITreeNode<X>, ITreeNode<Y>> setMapping(Map<ITreeNode<X>, ITreeNode<Y>> mapping);

	/**
	 * Generates a mapping defined over two discrete sets of objects
	 * 
	 * @param function
	 * @param domain
	 * @param range
	 * @param distributionClass
	 * @return
	 */
	public IFunctionX<ITreeNode<List<X>>, IDistributionDiscrete<ITreeNode<List<Y>>>> setMappingRandom(
			IFunctionX<List<X>, IDistributionDiscrete<List<Y>>> function,
			ISetDiscreteX<List<X>, ITreeNode<List<X>>> domain, ISetDiscreteX<List<Y>, ITreeNode<List<Y>>> range,
			Class<IDistributionDiscrete<ITreeNode<List<Y>>>> distributionClass);
}
