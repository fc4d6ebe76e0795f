package dalnero.lib.stats.kalman;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class KalmanFilterTest {

	@Test
	void constantStateSeenByTwoSensors() {
		KalmanFilter kf = new KalmanFilter();
		kf.setModelParameters(
				List.of(List.of(1.0)),						// Phi
				List.of(List.of(1.0), List.of(1.0)),		// H (2 x 1)
				List.of(List.of(0.01)),						// Q
				List.of(List.of(0.02, 0.0), List.of(0.0, 0.02)));	// R
		kf.setMeasurements(Arrays.asList(Arrays.asList(1.0, 1.2), Arrays.asList(1.1, 0.9)));
		kf.estimate();

		// step 0: OLS of the first measurement, x = 1.1 and P = s^2/2 = 0.01
		assertEquals(1.1, kf.getStatesPosterior().get(0).get(0), 1e-12);
		assertEquals(0.01, kf.getCovPosterior().get(0).get(0).get(0), 1e-12);
		// step 1: P_ = 0.02, K = P_ H'(H P_ H' + R)^-1 = [1/3, 1/3], x = 1.1 + K (z - H x_)
		List<List<Double>> K = kf.getKalmanGain().get(1);
		assertEquals(1, K.size());
		assertEquals(1.0 / 3, K.get(0).get(0), 1e-12);
		assertEquals(1.0 / 3, K.get(0).get(1), 1e-12);
		assertEquals(1.1 - 0.2 / 3, kf.getStatesPosterior().get(1).get(0), 1e-12);
		assertEquals(0.02 / 3, kf.getCovPosterior().get(1).get(0).get(0), 1e-12);
	}
}
