/*
 * Runs a calculator chosen by its runtime type, using parameters taken from a map. Only a market
 * state prices calculator is evaluated: it builds state prices for the market found under the
 * param-market entry. Market index and bond price calculators, like any other type, give null.
 */
package torralia.finance.jmc.operation.FSTP.irb.calculator;

import java.util.Map;

import torralia.finance.FSTP.calculator.CalculatorFSTP;
import torralia.finance.FSTP.irb.asset.market.Market;
import torralia.finance.FSTP.irb.calculator.index.CalculatorMktIndex;
import torralia.finance.FSTP.irb.calculator.price.CalculatorBondPrice;
import torralia.finance.FSTP.irb.calculator.price.CalculatorMktStatePrices;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class EvalCalcFSTP extends OperatorPair<CalculatorFSTP, Map<String, Object>, Object> {

	public static final String KEY_PARAM_MARKET = "param-market";
	public static final String KEY_PARAM_MARKETS = "param-markets";
	
	@Override
	public Object transform(CalculatorFSTP calc, Map<String, Object> params) {
		if (calc instanceof CalculatorMktStatePrices) {
			// The param-market value is cast to Market, so any other type stored under that key
			// throws ClassCastException.
			Market market = (Market) params.get(KEY_PARAM_MARKET);
			return ((CalculatorMktStatePrices) calc).buildMarketStatePrices(market);
		}
		if (calc instanceof CalculatorMktIndex) {
			// not evaluated; falls through to null
		}
		if (calc instanceof CalculatorBondPrice) {
			// not evaluated; falls through to null
		}
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}

}
