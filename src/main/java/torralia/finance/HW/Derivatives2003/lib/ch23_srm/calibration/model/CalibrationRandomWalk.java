package torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.model;

import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.model.ICalibrationRandomWalk;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.Calibration;

/**
 * Random walk dr = theta dt + sigma dW, whose spot yield is
 * R(T) = y0 + theta T/2 - sigma^2 T^2/6; theta and sigma^2 by least squares.
 */
public class CalibrationRandomWalk extends Calibration implements ICalibrationRandomWalk {

	private boolean thetaZero;
	private double theta, sigma;

	@Override
	public void setThetaZero(boolean thetaZero) {
		this.thetaZero = thetaZero;
	}

	@Override
	protected void fit() {
		// regress R - y0 on u = T/2 (theta) and v = -T^2/6 (sigma^2)
		double suu = 0, svv = 0, suv = 0, suy = 0, svy = 0;
		for (double T : yieldCurve.keySet()) {
			double y = yieldCurve.get(T) - y0, u = T / 2, v = -T * T / 6;
			suu += u * u; svv += v * v; suv += u * v; suy += u * y; svy += v * y;
		}
		double s2;
		if (thetaZero) {
			theta = 0;
			s2 = svy / svv;
		} else {
			double det = suu * svv - suv * suv;
			theta = (suy * svv - svy * suv) / det;
			s2 = (svy * suu - suy * suv) / det;
		}
		if (s2 < 0) {
			s2 = 0;
			theta = thetaZero ? 0 : suy / suu;
		}
		sigma = Math.sqrt(s2);
		results.put("theta", theta);
		results.put("sigma", sigma);
	}

	@Override
	protected double getYield(double T) {
		return y0 + theta * T / 2 - sigma * sigma * T * T / 6;
	}

}
