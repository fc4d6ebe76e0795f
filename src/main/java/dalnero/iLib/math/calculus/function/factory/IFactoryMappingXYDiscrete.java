package dalnero.iLib.math.calculus.function.factory;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteXY;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.stats.distribution.IDistributionDiscrete;

/**
 * Generates functions and mappings over sets of discrete objects
 */
public interface IFactoryMappingXYDiscrete {
	/**
	 * Generates a function defined on a discrete set
	 * 
	 * @param <X>
	 * @param <Y>
	 * @param function
	 * @param set
	 * @return
	 */
	public <X, Y> IFunctionXY<ITreeNode<X>, ITreeNode<Y>, Double> setFunction(IFunctionXY<X, Y, Double> function,
			ISetDiscreteXY<X, Y, ITreeNode<X>, ITreeNode<Y>> set);

	/**
	 * Generates a function defined on a discrete set, for random distributions
	 * 
	 * @param <X>
	 * @param <Y>
	 * @param function
	 * @param set
	 * @return
	 */
	public <X, Y> IFunctionXY<ITreeNode<X>, ITreeNode<Y>, IDistributionDiscrete<Double>> setFunctionRandom(
			IFunctionXY<X, Y, IDistributionDiscrete<Double>> function,
			ISetDiscreteXY<X, Y, ITreeNode<X>, ITreeNode<Y>> set);

	/**
	 * Generates a mapping defined over two discrete sets of objects
	 * 
	 * @param <X>
	 * @param <Y>
	 * @param <Z>
	 * @param function
	 * @param domain
	 * @param range
	 * @return
	 */
	public <X, Y, Z> IFunctionXY<ITreeNode<X>, ITreeNode<Y>, ITreeNode<Z>> setMapping(
			IFunctionXY<X, Y, Z> function, ISetDiscreteXY<X, Y, ITreeNode<X>, ITreeNode<Y>> domain,
			ISetDiscreteX<Z, ITreeNode<Z>> range);

	/**
	 * Generates a mapping defined over two discrete sets of objects
	 * 
	 * @param <X>
	 * @param <Y>
	 * @param <Z>
	 * @param functions
	 * @param domain
	 * @param range
	 * @return
	 */
	public <X, Y, Z> IFunctionXY<ITreeNode<X>, ITreeNode<Y>, List<ITreeNode<Z>>> setMapping(
			List<IFunctionXY<X, Y, Z>> functions, ISetDiscreteXY<X, Y, ITreeNode<X>, ITreeNode<Y>> domain,
			ISetDiscreteX<Z, ITreeNode<Z>> range);

	/**
	 * Generates a mapping defined over two discrete sets of objects, for random
	 * distributions
	 * 
	 * @param <X>
	 * @param <Y>
	 * @param <Z>
	 * @param function
	 * @param domain
	 * @param range
	 * @param distributionClass
	 * @return
	 */
	public <X, Y, Z> IFunctionXY<ITreeNode<X>, ITreeNode<Y>, IDistributionDiscrete<ITreeNode<Z>>> setMappingRandom(
			IFunctionXY<X, Y, IDistributionDiscrete<Z>> function,
			ISetDiscreteXY<X, Y, ITreeNode<X>, ITreeNode<Y>> domain, ISetDiscreteX<Z, ITreeNode<Z>> range,
			Class<IDistributionDiscrete<ITreeNode<Z>>> distributionClass);

	/**
	 * Generates a mapping defined over two discrete sets of objects, for random
	 * distributions
	 * 
	 * @param <X>
	 * @param <Y>
	 * @param <Zi>
	 * @param functions
	 * @param domain
	 * @param range
	 * @param distributionClass
	 * @return
	 */
	public <X, Y, Zi> IFunctionXY<ITreeNode<X>, ITreeNode<Y>, IDistributionDiscrete<ITreeNode<List<Zi>>>> setMappingRandom(
			List<IFunctionXY<X, Y, IDistributionDiscrete<Zi>>> functions,
			ISetDiscreteXY<X, Y, ITreeNode<X>, ITreeNode<Y>> domain, ISetDiscreteX<List<Zi>, ITreeNode<List<Zi>>> range,
			Class<IDistributionDiscrete<ITreeNode<List<Zi>>>> distributionClass);
}
