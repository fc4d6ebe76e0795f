package torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.model;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.model.ICalibrationHoLee;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.Calibration;

/**
 * Ho-Lee dr = theta(t) dt + sigma dW with zero volatility: theta is constant on each interval
 * between terms and is chosen so that the model fits every yield of the curve exactly.
 * "theta" maps the interval index (0 = up to the first term) to its drift.
 */
public class CalibrationHoLee extends Calibration implements ICalibrationHoLee {

	private Map<Integer, Double> theta = new LinkedHashMap<>();

	@Override
	protected void fit() {
		theta.clear();
		double t0 = 0, r0 = y0, area0 = 0;
		int i = 0;
		for (double T : yieldCurve.keySet()) {
			double h = T - t0, area = yieldCurve.get(T) * T;
			// the integral of r over the interval, r0 h + theta h^2/2, must equal area - area0
			double th = 2 * (area - area0 - r0 * h) / (h * h);
			theta.put(i++, th);
			r0 += th * h;
			t0 = T;
			area0 = area;
		}
		results.put("theta", theta);
	}

	@Override
	protected double getYield(double T) {
		double t0 = 0, r = y0, area = 0;
		int i = 0;
		for (double Ti : yieldCurve.keySet()) {
			double h = Math.min(T, Ti) - t0, th = theta.get(i++);
			area += r * h + th * h * h / 2;
			r += th * h;
			t0 = Ti;
			if (T <= Ti)
				break;
		}
		return area / T;
	}

}
