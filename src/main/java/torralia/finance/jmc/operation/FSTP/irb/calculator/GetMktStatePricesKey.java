package torralia.finance.jmc.operation.FSTP.irb.calculator;

import java.util.ArrayList;
import java.util.Map;

import torralia.finance.FSTP.irb.calculator.price.output.MktStatePrices;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class GetMktStatePricesKey extends OperatorPair<MktStatePrices, Map<String, Object>, Object> {

	public static final String KEY_FIELD = "field";
	public static final String KEY_PRICES = "prices";

	@Override
	public Object transform(MktStatePrices prices, Map<String, Object> keyMap) {
		// Only the prices field yields a value, the price of each state in the market's state
		// order; every other field returns null.
		return KEY_PRICES.equals(keyMap.get(KEY_FIELD)) ? new ArrayList<>(prices.getPrices().values()) : null;
	}

	@Override
	public String getDescription() {
		return "Return a given field of the market state prices";
	}

}
