package torralia.finance.FSTP.irb.calculator.price;

import torralia.finance.FSTP.calculator.CalculatorFSTP;
import torralia.finance.FSTP.ov.option.OptionName;
import torralia.finance.FSTP.ov.option.OptionParamName;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

/**
 * Black-Scholes values of European options on an asset with continuous dividend yield q.
 */
public class CalculatorBlackScholes extends CalculatorFSTP {

	/** Steps of the integration over the standard normal variable in [-8, 8] */
	private static final int STEPS = 4000;

	/**
	 * Call: S e^{-qT} N(d1) - K e^{-rT} N(d2); put: K e^{-rT} N(-d2) - S e^{-qT} N(-d1), with
	 * d1 = [ln(S/K) + (r - q + sigma^2/2) T]/(sigma sqrt(T)) and d2 = d1 - sigma sqrt(T).
	 */
	public double value(OptionName option, double S, double K, double r, double q, double sigma, double T) {
		double sT = sigma * Math.sqrt(T);
		double d1 = (Math.log(S / K) + (r - q + sigma * sigma / 2) * T) / sT;
		double d2 = d1 - sT;
		double Sq = S * Math.exp(-q * T), Kr = K * Math.exp(-r * T);
		if (option.equals(OptionName.PUT))
			return Kr * N.cdf(-d2) - Sq * N.cdf(-d1);
		return Sq * N.cdf(d1) - Kr * N.cdf(d2);
	}

	/**
	 * @return the option value as a function of the parameter param, the others fixed.
	 */
	public IFunctionX<Double, Double> getOptionFunction(final OptionName option, final OptionParamName param,
			final double S, final double K, final double r, final double q, final double sigma, final double T) {
		return new FunctionOfParam(param, S, K, r, q, sigma, T) {
			@Override
			protected double value(double[] p) {
				return CalculatorBlackScholes.this.value(option, p[0], p[1], p[2], p[3], p[4], p[5]);
			}
		};
	}

	/**
	 * @return the value e^{-rT} E[payoff(S_T)] of a payoff of the log-normal asset value S_T at T
	 *         (K is not used), as a function of the parameter param.
	 */
	public IFunctionX<Double, Double> getOptionFunction(final IFunctionX<Double, Double> payoff, final OptionParamName param,
			final double S, final double K, final double r, final double q, final double sigma, final double T) {
		return new FunctionOfParam(param, S, K, r, q, sigma, T) {
			@Override
			protected double value(double[] p) {
				double s = p[0], r = p[2], q = p[3], sigma = p[4], T = p[5];
				double h = 16.0 / STEPS, sum = 0;
				for (int i = 0; i <= STEPS; i++) {
					double z = -8 + i * h;
					double w = (i == 0 || i == STEPS) ? 1 : (i % 2 == 1 ? 4 : 2);
					double ST = s * Math.exp((r - q - sigma * sigma / 2) * T + sigma * Math.sqrt(T) * z);
					sum += w * payoff.value(ST) * Math.exp(-z * z / 2);
				}
				return Math.exp(-r * T) * sum * h / 3 / Math.sqrt(2 * Math.PI);
			}
		};
	}

	/**
	 * A function of one option parameter (S, K, r, q, sigma or T), the others fixed.
	 */
	private abstract static class FunctionOfParam extends FactoryFunctionX.TemplateFunction<Double, Double> {

		private final OptionParamName param;
		private final double[] p;

		FunctionOfParam(OptionParamName param, double S, double K, double r, double q, double sigma, double T) {
			this.param = param;
			this.p = new double[] { S, K, r, q, sigma, T };
		}

		protected abstract double value(double[] p);

		@Override
		public Double value(Double x) {
			double[] _p = p.clone();
			_p[param.ordinal()] = x;
			return value(_p);
		}
	}

}
