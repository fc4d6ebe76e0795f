package torralia.finance.FSTP.irb.factory.asset;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.firm.FirmValue;
import torralia.finance.FSTP.irb.asset.market.MarketValue;
import torralia.finance.FSTP.irb.state.State;

public class FirmFactory extends AssetFactory {

	private Random rng;
	
	public FirmFactory() {
		super();
		rng = new Random();
	}

	/**
	 * 
	 * @param name
	 * @param index
	 * @param T - horizon
	 * @param rf - risk-free interest rate
	 * @param states
	 * @param accounts - accounts balance
	 * @param params
	 * @return
	 */
	public Firm buildFirm(String name, int index, double T, double rf,
			Map<String,Double> states,
			Map<String,Object> accounts, 
			Map<String,Double> params) {
		
		// create asset
		Firm firm = (Firm) this.buildAsset(Firm.class,name,index,T,rf,states,accounts,params);
		List<State> X1 = firm.getX1();
		Double r = firm.getReturn();
		// sigma is the standard deviation or volatility
		Double sigma = ((Number)params.get("sigma")).doubleValue();

		// Replaces the value set by buildAsset. Alpha is r − rf, beta is 1 and there is no market,
		// so V0 becomes 1.0.
		setFirmValue(firm,X1,T,rf,sigma,r - rf, 1.0, null);
		return firm;
	}

	
	/***
	 * @param name
	 * @param index
	 * @param T
	 * @param rf
	 * @param X0
	 * @param X1
	 * @param accounts
	 * @param a
	 * @param b
	 * @param sigmaF
	 * @param valueM
	 * @return
	 */
	public Firm buildFirm(String name, int index, double T, double rf, State X0, List<State> X1,
			Map<String, Object> accounts,
			double a, double b, double sigmaF, MarketValue valueM) {
		Firm firm = new Firm();
		firm.setName(name);
		firm.setIndex(index);
		firm.setT(T);
		firm.setRf(rf);
		firm.setX0(X0);
		firm.setX1(X1);
		this.setAccounts(firm, accounts);
		this.setFirmValue(firm,X1,T,rf,sigmaF,a,b,valueM);
		return firm;
	}
	

	/**
	 * this is a wrapper function
	 * 
	 * @param firm - a given firm 
	 * @param name - firm name
	 * @param index - firm index
	 * @param T - time horizon
	 * @return
	 */
	public Firm buildFirm(Firm firm, String name, int index, double T) {
		Firm _firm = (Firm) this.buildAsset(firm,name,index,T);
		_firm.setParent(firm.isParent());
		FirmValue value = firm.getValue();
		FirmValue _value = _firm.getValue();
		_value.setAlpha(value.getAlpha());
		_value.setBeta(value.getBeta());
		_value.setSigmaIdiosyncratic(value.getSigmaIdiosyncratic());
		Map<State, Double> _eps = value.getEpsilon();
		_value.setEpsilon(_eps);
		return _firm;
	}


	/**
	 * 
	 * @param firm
	 * @param states
	 * @param T
	 * @param rf
	 * @param sigmaF
	 * @param a
	 * @param b
	 * @param valueM
	 */
	protected void setFirmValue(Firm firm, List<State> states, double T, double rf, double sigmaF, double a, double b, MarketValue valueM) {

		Map<State,Double> V1 = new LinkedHashMap<State,Double>();
		for (State state : states) {
			double Xi = state.getState();
			// A fresh Gaussian draw per state from an unseeded generator, so repeated builds give
			// different V1.
			double eps = rng.nextGaussian();
			double xi = Math.log(Xi);
			// CAPM-style log value: alpha + rf + beta·(ln X − rf) plus an idiosyncratic shock. X
			// must be positive.
			double v1i = a + rf + b*(xi - rf) + sigmaF*eps;
			double V1i = Math.exp(v1i);
			// keep in a future value single dimentional matrix
			V1.put(state,V1i);
		}

		
		// set default value V0
		// use risk-neutral probability of the market when given
		double V0 = 1.0;
		if (valueM != null) {
			// Prices V1 with the market's pricing pdf. Every firm state must be a key there, which
			// holds when the firm was given the market's state list.
			Map<State,Double> Q = valueM.getStatePrices().getPdf();
			V0 = 0;
			for (State state : V1.keySet()) {
				double V1i = V1.get(state);
				double pi = Q.get(state);
				V0 +=  V1i*pi;
			}			
		}
		
	// set return
		double r = a + rf + ((valueM == null) ? 0:b*(valueM.getReturn()-rf));
		double sigmaM = (valueM == null) ? 0:valueM.getSigma();
		// Total volatility, e.g. b 1.2, σM 0.2, σF 0.1 gives √(0.0576 + 0.01) = 0.26.
		double sigma = Math.sqrt(b*b*sigmaM*sigmaM+sigmaF*sigmaF);

		FirmValue value = (FirmValue)this.assetValueFactory.buildAssetValue(FirmValue.class,V0,V1,r,sigma,rf,T);
		value.setAsset(firm);
		value.setAlpha(a);
		value.setBeta(b);
		value.setSigmaIdiosyncratic(sigmaF);
		firm.setValue(value);
		
	
	}
	
	
}
