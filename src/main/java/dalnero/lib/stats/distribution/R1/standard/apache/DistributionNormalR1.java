/*
 * Normal distribution whose mean and standard deviation are set one at a time by parameter name;
 * cdf builds a new commons-math3 distribution from the current pair on each call.
 */
package dalnero.lib.stats.distribution.R1.standard.apache;

import org.apache.commons.math3.distribution.NormalDistribution;

import jkr.datalink.iLib.data.stats.distribution.PdfParamName;
import jkr.datalink.iLib.data.stats.distribution.R1.standard.IDistributionNormalR1;

/**
 * Normal distribution on R backed by commons-math3; mean 0 and standard deviation 1 until set.
 */
public class DistributionNormalR1 implements IDistributionNormalR1 {

	protected double mean = 0;
	protected double stdev = 1;

	@Override
	public void setParameter(PdfParamName name, double value) {
		// Any other parameter name is ignored.
		if (name == PdfParamName.MEAN)
			mean = value;
		else if (name == PdfParamName.STDEV)
			stdev = value;
	}

	@Override
	public Double cdf(double x) {
		// No random generator is passed because only the cumulative probability is needed; a
		// standard deviation of zero or less makes the constructor throw.
		return new NormalDistribution(null, mean, stdev).cumulativeProbability(x);
	}
}
