package dalnero.lib.stats.basic.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.junit.jupiter.api.Test;

class HistogramTest {

	@Test
	void binsFrequenciesAndNormalFit() {
		List<Double> x = Arrays.asList(0.5, 1.5, 1.7, 2.5, 3.9, 4.0, 9.0);
		Histogram h = new Histogram();
		h.setNumBins(4);
		h.setBounds(0.0, 4.0);
		h.setSample(x);

		assertEquals(Arrays.asList(0.5, 1.5, 2.5, 3.5), h.getBinCenters());
		// 9.0 lies outside the bounds; 4.0 falls in the last bin
		assertEquals(Arrays.asList(1.0, 2.0, 1.0, 2.0), h.getBinFrequencies(false));
		assertEquals(2.0 / 7, h.getBinFrequencies(true).get(1), 1e-12);
		// normal fit with the sample mean 3.3 and standard deviation, on the same bins
		NormalDistribution n = new NormalDistribution(3.3, Math.sqrt(47.62 / 6));
		double p0 = n.cumulativeProbability(1) - n.cumulativeProbability(0);
		assertEquals(p0, h.getNormFit(true).get(0), 1e-12);
		assertEquals(7 * p0, h.getNormFit(false).get(0), 1e-12);

		// only the sample set: Sturges' bins between the sample minimum and maximum
		Histogram d = new Histogram();
		d.setSample(x);
		assertEquals(4, d.getBinCenters().size());
		assertEquals(7.0, d.getBinFrequencies(false).stream().mapToDouble(Double::doubleValue).sum());
	}
}
