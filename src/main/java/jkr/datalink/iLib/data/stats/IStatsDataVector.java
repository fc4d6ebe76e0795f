package jkr.datalink.iLib.data.stats;

import java.util.List;

/**
 * Vector of statistical data.
 */
public interface IStatsDataVector {

	public List<Double> getVector();
}
