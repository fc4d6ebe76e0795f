/*
 * Exposes a discounts object to formulas as a pair operator that returns one of its series, chosen
 * by the "field" entry of the parameter map. The key name is the one declared for cash flows.
 */
package torralia.finance.jmc.operation.HW.Derivatives2003.ch05;

import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Reads one field of the discounts: "dates", "discount-rates" or "discount-factors".
 */
public class GetDiscountKey extends OperatorPair<IDiscounts, Map<String, Object>, Object> {

	@Override
	public Object transform(IDiscounts discounts, Map<String, Object> params) {
		// An unknown or missing field name matches none of the three names and gives null, not an
		// error.
		String field = String.valueOf(params.get(GetCashFlowKey.KEY_FIELD));
		if (field.equals("dates"))
			return discounts.getDates();
		if (field.equals("discount-rates"))
			return discounts.getDiscountRates();
		if (field.equals("discount-factors"))
			return discounts.getDiscountFactors();
		return null;
	}

	@Override
	public String getDescription() {
		return "Get a field of the discounts.";
	}

}
