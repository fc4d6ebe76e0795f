/*
 * Prices a call by passing the option's strike and maturity to CalculatorBlackScholes.
 */
package torralia.finance.IFRS9.geq.lib.models.blackscholes;

import torralia.finance.FSTP.irb.calculator.price.CalculatorBlackScholes;
import torralia.finance.FSTP.ov.option.OptionName;
import torralia.finance.IFRS9.geq.iLib.models.blackscholes.IBlackScholesModel;
import torralia.finance.IFRS9.geq.iLib.models.derivative.option.asset.ICallOption;

/**
 * Black-Scholes model with the formula of CalculatorBlackScholes (no dividends).
 */
public class BlackScholesModel implements IBlackScholesModel {

	protected CalculatorBlackScholes calculator = new CalculatorBlackScholes();

	@Override
	public double getCallOptionPrice(ICallOption option, double S, double rf, double sigma) {
		// The 0.0 is the dividend-yield argument; S, rf and sigma pass through unchanged, and
		// maturity is taken in the option's own units.
		return calculator.value(OptionName.CALL, S, option.getStrike(), rf, 0.0, sigma, option.getMaturity());
	}

}
