/*
 * Result holder for the state-price calculation: setters keep the references passed in and getters
 * return them as they are, with no copying or checks.
 */
package torralia.finance.FSTP.irb.calculator.price.output;

import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.state.State;

public class MktStatePrices {
	/**
	 * Value matrix with the bond's row of ones as row 0, so firm k sits at row k.
	 */
	private List<List<Double>> V;
	private List<Double> V0;
	
	private List<List<Double>> VVT;
	private List<List<Double>> VVTinv;
	private List<List<Double>> VTxVVTinv;

	/**
	 * Basis portfolio per state, each list holding the bond weight first and then one weight per
	 * firm; prices holds each portfolio's dot product with V0.
	 */
	private Map<State,List<Double>> portfolio;
	private Map<State,Double> prices;	
	private List<Double> omega;
	
	
	public void setV(List<List<Double>> V) {
		this.V = V;
	}
	public void setV0(List<Double> V0) {
		this.V0 = V0;
	}
	public void setVVT(List<List<Double>> VVT) {
		this.VVT = VVT;
	}
	public void setVVTinv(List<List<Double>> VVTinv) {
		this.VVTinv = VVTinv;
	}
	public void setVTxVVTinv(List<List<Double>> vTxVVTinv) {
		VTxVVTinv = vTxVVTinv;
	}
	public void setPortfolio(Map<State, List<Double>> portfolio) {
		this.portfolio = portfolio;
	}
	public void setPrices(Map<State, Double> prices) {
		this.prices = prices;
	}
	public void setOmega(List<Double> omega) {
		this.omega = omega;
	}
	
	
	public List<List<Double>> getV() {
		return V;
	}
	public List<Double> getV0() {
		return V0;
	}
	public List<List<Double>> getVVT() {
		return VVT;
	}
	public List<List<Double>> getVVTinv() {
		return VVTinv;
	}
	public List<List<Double>> getVTxVVTinv() {
		return VTxVVTinv;
	}
	public Map<State, List<Double>> getPortfolio() {
		return portfolio;
	}
	public Map<State, Double> getPrices() {
		return prices;
	}
	public List<Double> getOmega() {
		return omega;
	}
	
	
}
