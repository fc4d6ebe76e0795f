package torralia.finance.FSTP.irb.calculator.price;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.calculator.CalculatorFSTP;

/**
 * Price and yield of a bond with face value 1, annual coupon rate c and maturity T (years); the
 * coupons are paid at T, T-1, ... while the time is positive.
 */
public class CalculatorBondPrice extends CalculatorFSTP {

	/**
	 * @return sum of c/(1+y)^t over the coupon times t, plus 1/(1+y)^T.
	 */
	public double bondPrice(double c, double T, double y) {
		double P = Math.pow(1 + y, -T);
		for (double t = T; t > 1e-12; t -= 1)
			P += c * Math.pow(1 + y, -t);
		return P;
	}

	/**
	 * @return the yield in [ymin, ymax] at which the bond price is P (bisection; the price falls as
	 *         the yield rises, so a price out of range gives the nearer bound).
	 */
	public double yield(double c, double T, double P, double ymin, double ymax) {
		double lo = ymin, hi = ymax;
		for (int i = 0; i < 100; i++) {
			double y = (lo + hi) / 2;
			if (bondPrice(c, T, y) > P)
				lo = y;
			else
				hi = y;
		}
		return (lo + hi) / 2;
	}

	/**
	 * Yields of prices on a tree: period t of n+1 periods (0..n) has the remaining maturity
	 * T - t*T/n. The last period has no yield (NaN).
	 */
	public <N> Map<Integer, Map<N, Double>> yield(double cpnRate, double T, Map<Integer, Map<N, Double>> prices,
			double ymin, double ymax) {
		Map<Integer, Map<N, Double>> yields = new LinkedHashMap<>();
		double dt = T / Math.max(1, prices.size() - 1);
		for (Map.Entry<Integer, Map<N, Double>> period : prices.entrySet()) {
			double tau = T - period.getKey() * dt;
			Map<N, Double> y = new LinkedHashMap<>();
			for (Map.Entry<N, Double> node : period.getValue().entrySet())
				y.put(node.getKey(), tau > 1e-12 ? this.yield(cpnRate, tau, node.getValue(), ymin, ymax) : Double.NaN);
			yields.put(period.getKey(), y);
		}
		return yields;
	}

}
