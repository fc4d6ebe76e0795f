/*
 * Builds samples and groups on the server and checks their statistics, sorting and per-key reads
 * through the returned keys.
 */
package dalnero.lib.server.xlloop.functions.stats.basic;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class SampleFunctionsTest {

	@Test
	public void samplesAndTheirStatistics() throws Exception {
		String sample = text("AC.stats.sample.sample", "[3;1;2]");
		// The mean of 3, 1, 2 is 2, the squared deviations sum to 2, and dividing by n-1 = 2 gives
		// a standard deviation of 1.
		assertArrayEquals(new double[] { 1 }, nums("AC.stats.sample.moment", sample, "stdev", "0"), 1e-9);
		// Sorting replies with the same key as the sample it was given.
		assertEquals(sample, text("AC.stats.sample.sort", sample));
		// Each row shows an index and a value, ordered by value: 1 at index 1, 2 at index 2, 3 at
		// index 0.
		assertEquals("1\t1\n2\t2\n0\t3", text("AC.stats.sample.get", sample, "0"));
		assertArrayEquals(new double[] { 2.5 }, nums("AC.stats.sample.mean", "[1;2;3;4]"), 1e-9);
		// The squared deviations from 2.5 sum to 5, and dividing by n-1 = 3 gives sqrt(5/3).
		assertArrayEquals(new double[] { Math.sqrt(5 / 3.0) }, nums("AC.stats.sample.stdev", "[1;2;3;4]"), 1e-9);
		String groups = text("AC.stats.sample.group", "[A;B;A]", "[1;2;3]", "[10;20;30]", "0");
		assertEquals("A\nB", text("AC.stats.sample.keys", groups));
		// Rows are grouped under their first-column key, so A holds 10 and 30 and B holds 20.
		assertEquals("A\t10\nA\t30\nB\t20", text("AC.stats.sample.get", groups, "1"));
		// The means per group are A: (10+30)/2 = 20 and B: 20.
		assertEquals("A\t20\nB\t20", text("AC.stats.sample.moment", groups, "mean", "0"));
	}
}
