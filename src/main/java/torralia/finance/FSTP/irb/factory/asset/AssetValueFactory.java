package torralia.finance.FSTP.irb.factory.asset;

import java.util.Map;

import torralia.finance.FSTP.factory.FactoryFstp;
import torralia.finance.FSTP.irb.asset.AssetValue;
import torralia.finance.FSTP.irb.factory.state.StateDistributionFactory;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.state.StateDistribution;

public class AssetValueFactory extends FactoryFstp {

	private StateDistributionFactory distributionFactory;
	
	public AssetValueFactory() {
		super();
		distributionFactory = new StateDistributionFactory();
	}

	/**
	 * Builds an instance of an asset value object
	 * 
	 * @param assetClass - asset class
	 * @param V0 - value at time $T=0$
	 * @param V1 - discrete set of values at the future point of time $T=T$
	 * @param r - realized return
	 * @param sigma - standard deviation
	 * @param rf - risk-free return
	 * @param T - horizon
	 * @return AssetValue instance
	 */
	public AssetValue buildAssetValue(Class<? extends AssetValue> assetClass, double V0, Map<State,Double> V1, double r, double sigma, double rf, double T) {
		// Any failure is printed and yields null.
		try {
			// create an instance
			AssetValue value = assetClass.newInstance();
			// set return
			value.setReturn(r);
			// set standard deviation
			value.setSigma(sigma);
			// set V_0
			value.setV0(V0);
			// set V_1
			value.setV1(V1);
			// calculate real distribution
			StateDistribution D = distributionFactory.buildStateDistribution(V0,V1,r,sigma,T);
			// calculated pricing
			StateDistribution Q = distributionFactory.buildStateDistribution(V0,V1, (rf - sigma*sigma/2.0), sigma, T);			
			// Q uses the log drift rf − σ²/2 instead of r, e.g. rf 0.05 and sigma 0.2 give 0.03.
			value.setStateDistribution(D);
			value.setStatePrices(Q);
			return value;
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	/**
	 * 
	 * @param value
	 * @param T
	 * @param stateMap
	 * @return new value
	 */
	public AssetValue buildAssetValue(AssetValue value, double T, Map<State,State> stateMap) {
		try {
			// Return, sigma and V0 carry over unchanged. V1 and both distributions are rekeyed to
			// the new states through stateMap, and only the distributions take the new T. The
			// asset link is left for the caller to set.
			AssetValue _value = value.getClass().newInstance();
			_value.setReturn(value.getReturn());
			_value.setSigma(value.getSigma());
			_value.setV0(value.getV0());
			_value.setV1(copyMap(value.getV1(),stateMap));
			// set real probability distribution
			_value.setStateDistribution(distributionFactory.buildStateDistribution(value.getStateDistribution(),T,stateMap));
			// set pricing probability distribution
			_value.setStatePrices(distributionFactory.buildStateDistribution(value.getStatePrices(),T,stateMap));
			return _value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}	
	}
	
}
