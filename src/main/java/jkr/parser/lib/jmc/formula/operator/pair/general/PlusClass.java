/*
 * Operator '+' adding numbers, else joining text when either side is a string.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '+': sum of numbers, concatenation with a string.
 */
public class PlusClass extends OperatorPairClass {

	public PlusClass() {
		super("+");
	}

	@Override
	protected Object transformDefault(Object x, Object y) throws EvalException {
		// Numbers are checked first, so 1 + 2 gives 3.0 rather than "12".
		if (isNumbers(x, y))
			return d(x) + d(y);
		// Text on either side joins, so "a" + 1 gives "a1" and 1 + "a" gives "1a".
		if (x instanceof String || y instanceof String)
			return String.valueOf(x) + y;
		return super.transformDefault(x, y);
	}
}
