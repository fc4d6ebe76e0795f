/*
 * Builds the HW operator library from two class-dispatched pair operators. get reads fields from
 * cash flows, discount curves and the cash-flow, short-rate and asset-pricing calculators.
 * Right-eval evaluates cash-flow and bond calculators. Every handler here takes a Map as its right
 * operand, so within each dispatcher the left operand's class alone selects the handler.
 * registerOperators fills both dispatchers, then stores each in the inherited library map under
 * its reported symbol.
 */
package torralia.finance.jmc.operation.library;

import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IBondCalculator;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.ICashFlowCalculator;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IDiscounts;
import torralia.finance.HW.Derivatives2003.iLib.ch18.calculator.ICalculatorAPM;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.ICalculatorSRM;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch05.ExecBondCalc;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch05.ExecCashFlowCalc;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch05.GetCalcCashFlowKey;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch05.GetCashFlowKey;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch05.GetDiscountKey;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch18.GetCalcAPMKey;
import torralia.finance.jmc.operation.HW.Derivatives2003.ch23.GetCalcSRMKey;

import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.EvalRightClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.GetClass;
import jkr.parser.lib.jmc.formula.operator.pair.library.LibraryOperatorPair;

public class LibraryOperatorPairHW extends LibraryOperatorPair{
	
	// fields
	protected IOperatorPairClass get;
	protected IOperatorPairClass evalR;
	
	// constructor
	public LibraryOperatorPairHW() {
		super();
	}
	
	// methods
	@Override
	protected void registerOperators() {
		// define
		get = new GetClass();
		// Both dispatchers are created here rather than in the constructor, so get and evalR stay
		// null until registerOperators runs.
		evalR = new EvalRightClass();

		
		// register operators
		
		// cash flow
		get.addOperator(ICashFlow.class, Map.class, new GetCashFlowKey()); // field
		// discount curve
		get.addOperator(IDiscounts.class, Map.class, new GetDiscountKey());
		// cash flow calculator (abstract)
		get.addOperator(ICashFlowCalculator.class, Map.class, new GetCalcCashFlowKey());
		// short rate calculator
		get.addOperator(ICalculatorSRM.class, Map.class, new GetCalcSRMKey<>()); // field
		// asset and portfolio pricing calculator
		get.addOperator(ICalculatorAPM.class, Map.class, new GetCalcAPMKey<>());
		
		// calculator
		evalR.addOperator(ICashFlowCalculator.class, Map.class, new ExecCashFlowCalc()); // eval
		evalR.addOperator(IBondCalculator.class, Map.class, new ExecBondCalc());
		
		// add
		this.library.put(get.getSymbol(), get);
		this.library.put(evalR.getSymbol(), evalR);
	}
}
