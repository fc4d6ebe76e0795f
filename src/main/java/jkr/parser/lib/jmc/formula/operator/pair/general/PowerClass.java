/*
 * Operator '^' raising one number to another; other pairs have no operator.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '^': power of numbers.
 */
public class PowerClass extends OperatorPairClass {

	public PowerClass() {
		super("^");
	}

	@Override
	protected Object transformDefault(Object x, Object y) throws EvalException {
		// Math.pow rules hold, e.g. (-8) ^ (1 / 3) gives NaN, since 1 / 3 is a double.
		return isNumbers(x, y) ? (Object) Math.pow(d(x), d(y)) : super.transformDefault(x, y);
	}
}
