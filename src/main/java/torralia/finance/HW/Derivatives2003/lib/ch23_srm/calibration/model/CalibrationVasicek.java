/*
 * Fits the Vasicek parameters a, b and sigma by Nelder-Mead minimisation of the summed squared
 * yield errors and stores them in the results; getYield then evaluates the closed-form yield with
 * these fitted values and the inherited y0.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.model;

import org.apache.commons.math3.analysis.MultivariateFunction;
import org.apache.commons.math3.optim.InitialGuess;
import org.apache.commons.math3.optim.MaxEval;
import org.apache.commons.math3.optim.PointValuePair;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;
import org.apache.commons.math3.optim.nonlinear.scalar.ObjectiveFunction;
import org.apache.commons.math3.optim.nonlinear.scalar.noderiv.NelderMeadSimplex;
import org.apache.commons.math3.optim.nonlinear.scalar.noderiv.SimplexOptimizer;

import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.model.ICalibrationVasicek;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.Calibration;

/**
 * Vasicek dr = a (b - r) dt + sigma dW: P(0,T) = A(T) exp(-B(T) y0) with
 * B = (1 - exp(-aT))/a and ln A = (B - T)(a^2 b - sigma^2/2)/a^2 - sigma^2 B^2/(4a);
 * a, b and sigma minimise the squared yield errors (Nelder-Mead).
 */
public class CalibrationVasicek extends Calibration implements ICalibrationVasicek {

	private double a, b, sigma;

	@Override
	protected void fit() {
		// The starting guess for b is the plain mean of the curve yields.
		double mean = 0;
		for (double y : yieldCurve.values())
			mean += y / yieldCurve.size();
		MultivariateFunction sse = x -> {
			double e = 0;
			for (double T : yieldCurve.keySet())
				e += Math.pow(yieldVasicek(T, x[0], x[1], x[2]) - yieldCurve.get(T), 2);
			return e;
		};
		PointValuePair p = new SimplexOptimizer(1e-14, 1e-16).optimize(new MaxEval(20000),
			new ObjectiveFunction(sse), GoalType.MINIMIZE,
			new InitialGuess(new double[] {0.1, mean, 0.01}), new NelderMeadSimplex(new double[] {0.05, 0.01, 0.005}));
		// The optimiser is unconstrained, so a and sigma are kept as absolute values; a also gets
		// 1e-8 added, as in yieldVasicek, so the division by a stays finite.
		a = Math.abs(p.getPoint()[0]) + 1e-8;
		b = p.getPoint()[1];
		sigma = Math.abs(p.getPoint()[2]);
		results.put("a", a);
		results.put("b", b);
		results.put("sigma", sigma);
	}

	@Override
	protected double getYield(double T) {
		return yieldVasicek(T, a, b, sigma);
	}

	private double yieldVasicek(double T, double a, double b, double sigma) {
		a = Math.abs(a) + 1e-8;
		double B = (1 - Math.exp(-a * T)) / a;
		double lnA = (B - T) * (a * a * b - sigma * sigma / 2) / (a * a) - sigma * sigma * B * B / (4 * a);
		// Returns -ln P(0,T)/T with ln P = ln A - B y0; with sigma = 0 and b = y0, ln A = (B - T)
		// y0, so the yield is exactly y0 for every T.
		return (B * y0 - lnA) / T;
	}

}
