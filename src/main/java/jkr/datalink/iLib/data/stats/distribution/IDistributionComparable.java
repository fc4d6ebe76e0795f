package jkr.datalink.iLib.data.stats.distribution;

/**
 * Interface to distribution which can execute quantile function
 * @param <E>
 */
public interface IDistributionComparable<E extends Comparable<E>> extends IDistribution<E>{

	/**
	 * Returns the quantile assosicated to given probability
	 * @param p Probability
	 * @return
	 */
	public E quantile(Double p);
	
}
