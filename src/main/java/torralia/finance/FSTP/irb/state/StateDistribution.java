/*
 * Holds one distribution over states: the scalars V0, mu, sigma and T, plus the per-state maps V1,
 * cdf, pdf and dV1, with no logic beyond getters and setters. Setters keep the given map
 * references and getters return them, so the caller and this object share the same maps.
 */
package torralia.finance.FSTP.irb.state;

import java.util.LinkedHashMap;
import java.util.Map;

public class StateDistribution {
	// constructor

	
	public StateDistribution() {
		
	}

	// Setter, Getter

	private Map<State,Double> V1 = new LinkedHashMap<State,Double>();
	/**
	 * No default, so getDV1 returns null until setDV1 is called.
	 */
	private Map<State,Double> dV1;
	private Map<State,Double> pdf = new LinkedHashMap<State,Double>();
	private Map<State,Double> cdf = new LinkedHashMap<State,Double>();
	private double V0, mu, sigma, T;
	

	public void setV0(double v0) {
		V0 = v0;
	}

	public void setMu(double mu) {
		this.mu = mu;
	}

	public void setSigma(double sigma) {
		this.sigma = sigma;
	}

	public void setT(double t) {
		T = t;
	}
	
	public void setV1(Map<State, Double> v1) {
		V1 = v1;
	}

	public void setDV1(Map<State, Double> dV1) {
		this.dV1 = dV1;
	}

	public void setPdf(Map<State, Double> pdf) {
		this.pdf = pdf;
	}

	public void setCdf(Map<State, Double> cdf) {
		this.cdf = cdf;
	}

	public double getV0() {
		return V0;
	}
	
	public double getMu() {
		return mu;
	}

	public double getSigma() {
		return sigma;
	}

	public double getT() {
		return T;
	}
	
	public Map<State, Double> getV1() {
		return V1;
	}

	public Map<State, Double> getDV1() {
		return dV1;
	}

	public Map<State, Double> getCdf() {
		return cdf;
	}

	public Map<State, Double> getPdf() {
		return pdf;
	}

}
