package torralia.finance.jmc.operation.HW.Derivatives2003.ch05;

import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.ICashFlowCalculator;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Reads one result of a cash flow calculator: "NPV", "IRR", "duration", "convexity", "DCF",
 * and for a bond calculator "price-clean" and "price-dirty".
 */
public class GetCalcCashFlowKey extends OperatorPair<ICashFlowCalculator, Map<String, Object>, Object> {

	@Override
	public Object transform(ICashFlowCalculator calc, Map<String, Object> params) {
		return calc.getResults().get(String.valueOf(params.get(GetCashFlowKey.KEY_FIELD)));
	}

	@Override
	public String getDescription() {
		return "Get a result of the cash flow calculator.";
	}

}
