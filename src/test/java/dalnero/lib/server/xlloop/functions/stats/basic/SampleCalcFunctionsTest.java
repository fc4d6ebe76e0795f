/*
 * Runs PCA and histogram calculations on the server and reads their parts back through
 * AC.stats.samplecalc.get.
 */
package dalnero.lib.server.xlloop.functions.stats.basic;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class SampleCalcFunctionsTest {

	@Test
	public void pcaAndHistogramWithGet() throws Exception {
		String pca = text("AC.stats.samplecalc.pca", "[1,2;2,4.1;3,6.2;4,7.9]");
		double[] omega = nums("AC.stats.samplecalc.get", pca, "Omega");
		double[] eig = nums("AC.stats.samplecalc.get", pca, "eig-values");
		// Omega comes back flattened as a 2 x 2 matrix, so cells 0 and 3 are its diagonal, and its
		// trace must equal the sum of the eigenvalues.
		assertEquals(omega[0] + omega[3], eig[0] + eig[1], 1e-9);
		String params = text("AC.data.map", "[bin-count;x-min;x-max]", "[3;0.5;3.5]");
		String hist = text("AC.stats.samplecalc.hist", "[1;2;2;3;3;3]", params);
		double[] h = nums("AC.stats.samplecalc.get", hist, "");
		// Three bins on [0.5,3.5] have width 1 and hold 1, 2 and 3 of the six values; the reply
		// has three cells per row, so h[3i] is the count of bin i and h[3i+1] its relative
		// frequency.
		assertArrayEquals(new double[] { 1, 2, 3, 1 / 6.0, 2 / 6.0, 3 / 6.0 },
				new double[] { h[0], h[3], h[6], h[1], h[4], h[7] }, 1e-9);
	}
}
