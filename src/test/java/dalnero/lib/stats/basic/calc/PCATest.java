/*
 * Runs PCA on two identical columns so that the covariance, the eigenvalues and the first
 * component can be checked by hand.
 */
package dalnero.lib.stats.basic.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PCATest {

	@Test
	void covarianceEigenvaluesAndComponents() {
		// second column = first column, so one component carries all the variance
		PCA pca = new PCA();
		pca.setX(Arrays.asList(Arrays.asList(1.0, 1.0), Arrays.asList(2.0, 2.0), Arrays.asList(3.0, 3.0)));
		pca.buildComponents();

		// With divisor n-1 the variance of 1, 2, 3 is 1, and since the columns are equal the
		// covariance is also 1.
		assertEquals(Arrays.asList(Arrays.asList(1.0, 1.0), Arrays.asList(1.0, 1.0)), pca.getOmega());
		// The eigenvalues of [1,1;1,1] are 2 and 0.
		assertEquals(2.0, pca.getEigValues().get(0), 1e-12);
		assertEquals(0.0, pca.getEigValues().get(1), 1e-12);
		List<Double> c = pca.getComponents().get(0);
		// The component for 2 is (1,1)/sqrt 2, up to sign, so only its absolute value and equal
		// entries are checked.
		assertEquals(Math.sqrt(0.5), Math.abs(c.get(0)), 1e-12);
		assertEquals(c.get(0), c.get(1), 1e-12);
	}
}
