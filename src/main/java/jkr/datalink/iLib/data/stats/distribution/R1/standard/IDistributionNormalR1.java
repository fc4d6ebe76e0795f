package jkr.datalink.iLib.data.stats.distribution.R1.standard;

import jkr.datalink.iLib.data.stats.distribution.IDistribution;
import jkr.datalink.iLib.data.stats.distribution.PdfParamName;

/**
 * Interface to the normal distribution on R
 */
public interface IDistributionNormalR1 extends IDistribution<Double> {

	/**
	 * Set a parameter (MEAN or STDEV)
	 */
	public void setParameter(PdfParamName name, double value);

	/**
	 * Cumulative distribution function at x
	 */
	public Double cdf(double x);
}
