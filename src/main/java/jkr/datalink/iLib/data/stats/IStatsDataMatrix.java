package jkr.datalink.iLib.data.stats;

import java.util.List;

/**
 * Matrix of statistical data with named columns.
 */
public interface IStatsDataMatrix {

	public List<List<Double>> getMatrix();

	public List<String> getColNames();
}
