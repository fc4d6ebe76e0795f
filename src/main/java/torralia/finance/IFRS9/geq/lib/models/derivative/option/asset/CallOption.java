/*
 * A call option whose maturity and strike are fixed at construction; only its price can change.
 */
package torralia.finance.IFRS9.geq.lib.models.derivative.option.asset;

import torralia.finance.IFRS9.geq.iLib.models.derivative.option.asset.ICallOption;

public class CallOption implements ICallOption {

	protected double maturity;
	protected double strike;
	/**
	 * Stays 0.0 until setPrice is called, because nothing in this class computes it.
	 */
	protected double price;

	public CallOption(double maturity, double strike) {
		this.maturity = maturity;
		this.strike = strike;
	}

	@Override
	public void setPrice(double price) {
		this.price = price;
	}

	@Override
	public double getPrice() {
		return price;
	}

	@Override
	public double getMaturity() {
		return maturity;
	}

	@Override
	public double getStrike() {
		return strike;
	}

}
