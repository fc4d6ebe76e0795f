package jkr.datalink.iLib.data.stats.distribution;

/**
 * Interface to a probability distribution on E
 * @param <E>
 */
public interface IDistribution<E> {

}
