/*
 * A value of 3 is one standard deviation above the mean 1 when the deviation is 2, so the cdf must
 * equal the standard normal value at 1, about 0.841344746.
 */
package dalnero.lib.stats.distribution.R1.standard.apache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.stats.distribution.PdfParamName;

class DistributionNormalR1Test {

	@Test
	void cdf() {
		DistributionNormalR1 n = new DistributionNormalR1();
		n.setParameter(PdfParamName.MEAN, 1);
		n.setParameter(PdfParamName.STDEV, 2);
		assertEquals(0.841344746, n.cdf(3), 1e-9);
	}
}
