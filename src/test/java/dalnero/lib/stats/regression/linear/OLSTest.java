/*
 * Fits OLS with a constant on four points and checks the slopes, standard error, t-statistic, R^2
 * and sums of squares, then reuses the object for a regression on the constant alone.
 */
package dalnero.lib.stats.regression.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class OLSTest {

	@Test
	void estimateStatisticsAndConstantOnly() {
		// b1 = Sxy/Sxx = 8/10, SSE = 3.6, SST = 10, s^2 = 3.6/(4-2), Var(b1) = s^2/Sxx
		OLS ols = new OLS(1);
		// x is symmetric about 0, so Sxx = 4+1+1+4 = 10 and Sxy = 2+2+2+2 = 8.
		ols.setX(Arrays.asList(Arrays.asList(-2.0), Arrays.asList(-1.0), Arrays.asList(1.0), Arrays.asList(2.0)));
		ols.setY(Arrays.asList(-1.0, -2.0, 2.0, 1.0));
		ols.setParameter("include-const", true);
		// The calls run in order: data and parameters, then set, estimate and finally
		// doStatistics.
		ols.set();
		ols.estimate();
		ols.doStatistics(true, true);
		// The mean of y is 0, so the intercept is 0.
		assertEquals(0.0, ols.getSlope().get(0), 1e-9);
		assertEquals(0.8, ols.getSlope().get(1), 1e-9);
		// s^2 = 3.6/2 = 1.8, and 1.8/10 = 0.18.
		assertEquals(Math.sqrt(0.18), ols.getStDev().get(1), 1e-9);
		assertEquals(ols.getSlope().get(1) / ols.getStDev().get(1), ols.getTstats().get(1), 1e-9);
		// R^2 = 1 - 3.6/10 = 0.64.
		assertEquals(0.64, ols.getR2(), 1e-12);
		assertEquals(3.6, ols.getSSE(), 1e-12);
		assertEquals(10.0, ols.getSST(), 1e-9);
		assertEquals(4, ols.getN());

		// regression on the constant alone gives the mean (YieldIndexCalculator)
		ols.clear();
		ols.setY(Arrays.asList(1.0, 2.0, 6.0));
		ols.set();
		ols.estimate();
		// After clear only the constant is fitted, so b is the mean (1+2+6)/3 = 3.
		List<Double> b = ols.getSlope();
		assertEquals(1, b.size());
		assertEquals(3.0, b.get(0), 1e-12);
	}
}
