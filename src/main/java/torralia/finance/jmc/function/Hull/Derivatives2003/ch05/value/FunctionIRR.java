/*
 * Computes the internal rate of return of a cash flow for a given target value. Each call wraps
 * the cash flow and discounts in a new CashFlowModel, installs it on a calculator held by the
 * function, and returns calcIRR's result.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.value;

import torralia.finance.HW.Derivatives2003.iLib.ch05.ICashFlowModel;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.ICashFlowCalculator;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.CashFlowModel;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation.CashFlowCalculator;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionIRR extends Function {
	/**
	 * One calculator lives as long as the function object; the setModel call in each evaluate
	 * replaces the model left by the previous call.
	 */
	private ICashFlowCalculator	cashFlowCalculator = new CashFlowCalculator();
 
	@Override
	public Object evaluate() throws EvalException {
		ICashFlow cashFlow = (ICashFlow)args.get(0);
		IDiscounts discounts = (IDiscounts)args.get(1);
		// Any Number is accepted as the target value, so an integer 100 becomes 100.0.
		double npv = ((Number)args.get(2)).doubleValue();
		// set the model
		ICashFlowModel model = new CashFlowModel(cashFlow,discounts);
		cashFlowCalculator.setModel(model);
		// calculate the IRR
		return cashFlowCalculator.calcIRR(cashFlow, npv);
	}
	

	@Override
	public String getUsage() {
		return "Double IRR(ICashFlow cashFlow, IDiscounts discounts, double npv);";
	}

	@Override
	public String getDescription() {
		return "Return the internal rate of return (IRR) of the cash flow.";
	}

}
