package torralia.finance.IFRS9.geq.iLib.models.derivative.option.asset;

import torralia.finance.IFRS9.geq.iLib.models.derivative.IDerivative;

/**
 * A European call option on an asset.
 */
public interface ICallOption extends IDerivative {

	public double getMaturity();

	public double getStrike();

}
