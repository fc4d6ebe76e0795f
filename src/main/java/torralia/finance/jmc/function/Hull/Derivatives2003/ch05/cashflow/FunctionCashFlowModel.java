/*
 * Exposes a formula function that pairs a cash flow with a discounts object and returns them
 * wrapped in a new CashFlowModel; it computes nothing else.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.CashFlowModel;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionCashFlowModel extends Function {

	@Override
	public Object evaluate() throws EvalException {
		// Arguments are read by position and cast, so passing them in the other order raises a
		// ClassCastException.
		ICashFlow cashFlow = (ICashFlow)args.get(0);
		IDiscounts discounts = (IDiscounts)args.get(1);
 
		return new CashFlowModel(cashFlow,discounts);
	}
	
 
	@Override
	public String getUsage() {
		return "ICashFlowModel model = CFM(ICashFlow cashFlow, IDiscounts discounts);";
	}

	@Override
	public String getDescription() {
		return "return a new cash flow model";
	}

}
