package torralia.finance.FSTP.irb.asset;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.state.StateDistribution;

/**
 * Numeric fields default to 0. asset, stateDistribution and statePrices are null until set.
 */
public class AssetValue {
	
	/**
	 * Asset.
	 */
	protected Asset asset;
	
	/**
	 * General characteristics of asset value.
	 */
	protected double returnA;
	protected double sigma;
	protected double sigmaIdiosyncratic;
	protected double alpha, beta;
	
	/**
	 * Start value.
	 */
	protected double V0;
	
	/**
	 * End-of-period values.
	 */
	protected Map<State, Double> V1;
	
	/**
	 * State distribution.
	 */
	protected StateDistribution stateDistribution;
	
	/**
	 * State prices (Pi).
	 */
	protected StateDistribution statePrices;
	
	/**
	 * Constructor.
	 */
	public AssetValue() {
		super();
		// Starts empty and keeps the order in which states are inserted. setV1 replaces it with
		// the caller's map.
		this.V1 = new LinkedHashMap<State, Double>();
	}
	
	/**
	 * Set asset.
	 * 
	 * @param asset
	 */
	public void setAsset(Asset asset) {
		// The link is one way, and Asset.setValue does not call this. Keep both sides consistent
		// by hand.
		this.asset = asset;
	}

	/**
	 * Set Alpha.
	 * 
	 * @param alpha
	 */
	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}

	/**
	 * Set Beta.
	 * 
	 * @param beta
	 */
	public void setBeta(double beta) {
		this.beta = beta;
	}
	
	/**
	 * Set return of the asset value.
	 * 
	 * @param returnA
	 */
	public void setReturn(double returnA) {
		this.returnA = returnA;
	}
	
	/**
	 * Set sigma (stdev) of the asset value.
	 * 
	 * @param sigma
	 */
	public void setSigma(double sigma) {
		this.sigma = sigma;
	}

	/**
	 * Set sigma (stdev) of the asset idiosyncratic value.
	 * 
	 * @param sigma
	 */
	public void setSigmaIdiosyncratic(double sigma) {
		this.sigmaIdiosyncratic = sigma;
	}
	
	/**
	 * Set start value of the asset.
	 * 
	 * @param V0
	 */
	public void setV0(double V0) {
		this.V0 = V0;
	}

	/**
	 * Set end-of-period values of the asset.
	 * 
	 * @param V1
	 */
	public void setV1(Map<State, Double> V1) {
		// Stores the caller's map itself, not a copy.
		this.V1 = V1;
	}
	
	/**
	 * Set state distribution of the asset.
	 * 
	 * @param stateDistribution
	 */
	public void setStateDistribution(StateDistribution stateDistribution) {
		this.stateDistribution = stateDistribution;
	}
	
	/**
	 * Set state prices of the asset.
	 * 
	 * @param statePrices
	 */
	public void setStatePrices(StateDistribution statePrices) {
		this.statePrices = statePrices;
	}
	
	/**
	 * Get asset.
	 * 
	 * @return
	 */
	public Asset getAsset() {
		return asset;
	}

	/**
	 * Get index of asset.
	 * 
	 * @return
	 */
	public int getIndex() {
		// Throws NullPointerException until setAsset has been called.
		return asset.getIndex();
	}
	
	/**
	 * Get Alpha.
	 * 
	 * @return
	 */
	public double getAlpha() {
		return this.alpha;
	}

	/**
	 * Get Beta.
	 * 
	 * @return
	 */
	public double getBeta() {
		return beta;
	}

	/**
	 * Get return of asset.
	 * 
	 * @return
	 */
	public double getReturn() {
		return returnA;
	}

	/**
	 * Get sigma of asset.
	 * 
	 * @return
	 */
	public double getSigma() {
		return sigma;
	}

	/**
	 * Get idiosyncratic sigma of asset.
	 * 
	 * @return
	 */
	public double getSigmaIdiosyncratic() {
		return sigmaIdiosyncratic;
	}
	
	/**
	 * Get start value of asset.
	 * 
	 * @return
	 */
	public double getV0() {
		return V0;
	}

	/**
	 * Get end-of-period values of the asset.
	 * 
	 * @return
	 */
	public Map<State, Double> getV1() {
		return V1;
	}
	
	/**
	 * Get state distribution.
	 * 
	 * @return
	 */
	public StateDistribution getStateDistribution() {
		return stateDistribution;
	}
	
	/**
	 * Get state prices.
	 * 
	 * @return
	 */
	public StateDistribution getStatePrices() {
		return statePrices;
	}
}
