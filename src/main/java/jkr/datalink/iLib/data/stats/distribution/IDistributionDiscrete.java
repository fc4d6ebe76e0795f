package jkr.datalink.iLib.data.stats.distribution;

/**
 * Interface to a distribution on a discrete set of E
 * @param <E>
 */
public interface IDistributionDiscrete<E> extends IDistribution<E> {

}
