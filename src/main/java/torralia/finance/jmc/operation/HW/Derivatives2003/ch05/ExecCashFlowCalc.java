package torralia.finance.jmc.operation.HW.Derivatives2003.ch05;

import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.ICashFlowModel;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.ICashFlowCalculator;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Sets the parameters (e.g. "yield-min", "yield-max", "yield-eps") of a cash flow calculator
 * and values the cash flow of its model: discounted cash flow, NPV, duration and the IRR
 * (the yield giving a zero NPV). Returns the calculator.
 */
public class ExecCashFlowCalc extends OperatorPair<ICashFlowCalculator, Map<String, Object>, ICashFlowCalculator> {

	@Override
	public ICashFlowCalculator transform(ICashFlowCalculator calc, Map<String, Object> params) {
		for (String key : params.keySet())
			calc.setParameter(key, params.get(key));
		ICashFlow cashFlow = ((ICashFlowModel) calc.getModel()).getCashFlow();
		calc.calcCashFlowDiscounted(cashFlow);
		calc.calcNPV(cashFlow);
		calc.calcDuration(cashFlow);
		calc.calcIRR(cashFlow, 0.0);
		return calc;
	}

	@Override
	public String getDescription() {
		return "Run the cash flow calculator with given parameters.";
	}

}
