/*
 * Checks SampleCalculator moments on samples built from plain lists, plus the static mode helper
 * in SampleFunctions.
 */
package dalnero.lib.stats.basic.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.lib.server.xlloop.functions.stats.basic.SampleFunctions;
import dalnero.lib.stats.basic.factory.FactorySample;

class SampleCalculatorTest {

	@Test
	void momentsOfSamplesBuiltFromLists() {
		// Each inner list becomes one sample.
		List<ISample<Integer, Double>> samples = new FactorySample<Integer, Double>()
				.sampleList(Arrays.asList(Arrays.asList(1.0, 2.0, 3.0, 4.0), Arrays.asList(2.0, 2.0, 5.0, 7.0)));
		SampleCalculator<Integer, Double> calc = new SampleCalculator<>();

		// The list overload returns one value per sample: (1+2+3+4)/4 = 2.5 and (2+2+5+7)/4 = 4.
		assertEquals(Arrays.asList(2.5, 4.0), calc.moment(samples, "mean", null));
		assertEquals(Math.sqrt(5.0 / 3), calc.moment(samples.get(0), "stdev", null), 1e-12);
		assertEquals(1.0, calc.moment(samples.get(0), "min", null));
		// With an even count the median averages the middle values 2 and 5, giving 3.5.
		assertEquals(3.5, calc.moment(samples.get(1), "median", null));
		// An unrecognised moment name gives NaN rather than an exception.
		assertEquals(Double.NaN, calc.moment(samples.get(0), "unknown", null));
		// 2 occurs twice, more often than any other value.
		assertEquals(2.0, SampleFunctions.mode(samples.get(1).getValueList()));
	}
}
