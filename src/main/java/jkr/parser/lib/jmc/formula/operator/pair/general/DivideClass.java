/*
 * Operator '/' dividing two numbers as doubles; other operands have no operator.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '/': quotient of numbers.
 */
public class DivideClass extends OperatorPairClass {

	public DivideClass() {
		super("/");
	}

	@Override
	protected Object transformDefault(Object x, Object y) throws EvalException {
		// Double division, so 1 / 0 gives Infinity instead of throwing, and 7 / 2 gives 3.5.
		return isNumbers(x, y) ? (Object) (d(x) / d(y)) : super.transformDefault(x, y);
	}
}
