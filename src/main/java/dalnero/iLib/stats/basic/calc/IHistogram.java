package dalnero.iLib.stats.basic.calc;

import java.util.List;

/**
 * Histogram of a one-dimensional sample over equal bins between two bounds, with the matching
 * normal fit.
 */
public interface IHistogram {

	public void setNumBins(int numBins);

	/**
	 * Null bounds are taken from the sample minimum and maximum.
	 */
	public void setBounds(Double xmin, Double xmax);

	public void setSample(List<Double> sample);

	public List<Double> getBinCenters();

	/**
	 * @param isRelative true gives the share of the sample in each bin, false the counts.
	 */
	public List<Double> getBinFrequencies(boolean isRelative);

	/**
	 * Frequencies of a normal distribution with the sample mean and standard deviation, on the
	 * same bins and scale as getBinFrequencies.
	 */
	public List<Double> getNormFit(boolean isRelative);
}
