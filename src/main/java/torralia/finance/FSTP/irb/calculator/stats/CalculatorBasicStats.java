package torralia.finance.FSTP.irb.calculator.stats;

import java.util.Map;

import torralia.finance.FSTP.calculator.CalculatorFSTP;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.state.StateDistribution;

public class CalculatorBasicStats extends CalculatorFSTP {

	/***
	 * 
	 * Calculates a mean value of a measure at a future time by integrating states
	 * against their probability distribution
	 * @param V1 - future values by state
	 * @param cdf - cumulative probability (also could be Q) distribution by state
	 * @return mean
	 */
	public double mean(Map<State,Double> V1, Map<State, Double> cdf) {
		double av = 0;
		double _Pi = 0;
		// Weights are successive cdf differences, so V1 must iterate in the order the cdf was
		// accumulated in. The first state takes its cdf value whole, e.g. cdf 0.2, 0.5, 1.0 gives
		// weights 0.2, 0.3, 0.5.
		for (State state : V1.keySet()) {
			double V1i = V1.get(state);
			// A state missing from cdf makes this unboxing throw.
			double Pi = cdf.get(state);
			av +=  V1i*(Pi - _Pi); // equally these are '(Pi - _Pi)' = pi;
			_Pi = Pi;
		}
		return av;
	}

	/***
	 * Calculates a mean value of a measure at a future time by integrating states
	 * against their probability distribution
	 * @param D - probability (also could be Q) distribution
	 * @return mean
	 */
	public double mean(StateDistribution D) {
		return this.mean(D.getV1(), D.getCdf());
	}
	
	
	/***
	 * @param V1 - future values by state
	 * @param cdf - cumulative probability (also could be Q) distribution by state
	 * @return variance
	 */
	public double variance(Map<State,Double> V1, Map<State, Double> cdf) {
		double m2 = 0;
		double _Pi = 0;
		for (State state : V1.keySet()) {
			double V1i = V1.get(state);
			double Pi = cdf.get(state);
			m2 +=  V1i*V1i*(Pi - _Pi);
			_Pi = Pi;
		}
		double m1 = this.mean(V1, cdf);
		// Variance as E[V²] − mean², using the same cdf-difference weights as mean.
		return m2 - m1*m1;
	}
	
	/***
	 * @param D - a probability (also could be a pricing probability) distribution
	 * @return variance
	 */
	public double variance(StateDistribution D) {
		return this.variance(D.getV1(),D.getCdf());
	}
	

}
