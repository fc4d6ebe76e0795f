/*
 * Runs a CalculatorNelsonSiegelS term-structure calculator on parallel lists of tenors and yields,
 * then returns the calculator. The method name and a count are read from the parameter map under
 * keys shared with IRBFunctions.
 */
package torralia.finance.jmc.function.FSTP.irb.calculator;

import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.calculator.index.CalculatorNelsonSiegelS;
import torralia.finance.lib.server.functions.FSTP.irb.IRBFunctions;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Create and return term structure calculator
 *
 */
public class FunctionFstpTermStructure extends Function {

	// The source of the parameter keys
	public static String PARAM_TS_METHOD = IRBFunctions.PARAM_TS_METHOD;
	public static String PARAM_TS_SCREEN_COUNT = IRBFunctions.PARAM_TS_SCREEN_COUNT;

	@Override
	public Object evaluate() throws EvalException {
		
		List<Double> tenors = (List<Double>) args.get(0);
		List<Double> yields = (List<Double>) args.get(1);
		Map<String, Object> params = (Map<String, Object>) args.get(2);

		CalculatorNelsonSiegelS calc = new CalculatorNelsonSiegelS();
		
		String method = (String) params.get(PARAM_TS_METHOD);
		// The count key must be present, because a missing value makes the unboxing throw
		// NullPointerException. A missing method key is simply passed on as null.
		int count = ((Number) params.get(PARAM_TS_SCREEN_COUNT)).intValue();

		// The same calculator object is returned once run has finished.
		calc.run(tenors, yields, method, count);
		return calc;
	}

	@Override
	public String getUsage() {
		return "FSTP_CALCTS(List<Double> tenors, List<Double> yields, Map<String, Object> params);";
	}

	@Override
	public String getDescription() {
		return "Create and return term structure calculator";
	}

}
