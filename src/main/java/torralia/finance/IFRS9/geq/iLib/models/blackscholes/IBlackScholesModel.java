package torralia.finance.IFRS9.geq.iLib.models.blackscholes;

import torralia.finance.IFRS9.geq.iLib.models.derivative.option.asset.ICallOption;

/**
 * Black-Scholes pricing of options.
 */
public interface IBlackScholesModel {

	/**
	 * @return the call value on an asset of value S, risk-free rate rf and volatility sigma.
	 */
	public double getCallOptionPrice(ICallOption option, double S, double rf, double sigma);

}
