/*
 * Builds a StateDistribution by treating the log of the value at T as normal with mean ln(V0)+mu*T
 * and stdev sigma*sqrt(T). Each state's cdf is N.cdf of its log value, and its pdf is a difference
 * quotient with its neighbouring states in sortMapStates order. The second overload reruns this
 * with a new T on a V1 remapped through copyMap.
 */
package torralia.finance.FSTP.irb.factory.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.factory.FactoryFstp;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.state.StateDistribution;
import torralia.finance.FSTP.irb.utils.SortingUtils;

import jkr.datalink.iLib.data.stats.distribution.PdfParamName;
import jkr.datalink.iLib.data.stats.distribution.R1.standard.IDistributionNormalR1;

import dalnero.lib.stats.distribution.R1.standard.apache.DistributionNormalR1;

public class StateDistributionFactory extends FactoryFstp {
	// constructor
	

	protected IDistributionNormalR1 N = new DistributionNormalR1();
	
	public StateDistributionFactory() {
		
	}

	public StateDistribution buildStateDistribution(
				double V0, Map<State,Double> V1,
				double mu, double sigma, double T
			) {
		StateDistribution d = new StateDistribution();
		Double v0 = Math.log(V0);
		
		d.setV0(V0);
		d.setMu(mu);
		d.setSigma(sigma);
		d.setT(T);
		N.setParameter(PdfParamName.MEAN, (v0+mu*T));
		N.setParameter(PdfParamName.STDEV, sigma*Math.sqrt(T));
		
		
		Map<State,Double> cdf     = new LinkedHashMap<State,Double>();
		Map<State,Double> pdf     = new LinkedHashMap<State,Double>();
		Double Pi, _Pi, dP, _dP, V1i, v1i, _V1i, dV1, _dV1;
		int i = 0;
		int n = V1.size();

		_Pi  = 0.0; _dP  = 0.0; _V1i = 0.0; _dV1 = 0.0; State _state = null;
		List<State> states = SortingUtils.sortMapStates(V1);
		
		// cdf/pdf of each state are set one step later, using finite differences of the log-normal cdf
		for ( State state : states ) {
			V1i = V1.get(state);
			v1i = Math.log(V1i);
			Pi = N.cdf(v1i);
			dP  = Pi-_Pi; 
			// Equal neighbouring values make dV1 zero, so pdf entries can become Infinity or NaN.
			dV1 = V1i-_V1i;
			
			if (i>0) {
				cdf.put(_state, _Pi);
				if (i==1) {
					pdf.put(_state, dP/dV1);  
				} else {
					// central difference: values 90, 100, 110 with N.cdf 0.2, 0.5, 0.9 give state
					// 100 (0.9-0.2)/20 = 0.035, and state 90 gets 0.3/10 = 0.03.
					double p = (_dP+dP)/(_dV1+dV1);
					pdf.put(_state, p);
				}
				
				// The last state's cdf is fixed at 1.0 and its pdf is the backward difference,
				// 0.4/10 = 0.04 in the example above; with fewer than two states this block never
				// runs and both maps stay empty.
				if (i==(n-1)) {
					cdf.put(state, 1.0);
					pdf.put(state, dP/dV1);  
				}
			}
			
			_Pi  = Pi; 
			_dP  = dP; 
			_V1i = V1i; 
			_dV1 = dV1;
			_state = state;
			i++;
		}

		d.setV1(V1);
		d.setCdf(cdf);
		d.setPdf(pdf);
	
		return d;
	}

	
	public StateDistribution buildStateDistribution(
				StateDistribution d, double T, Map<State,State> stateMap
			) {
		Map<State,Double> _V1 = copyMap(d.getV1(), stateMap);
		return buildStateDistribution(
								d.getV0(), _V1, d.getMu(), d.getSigma(), T);
	}


}
