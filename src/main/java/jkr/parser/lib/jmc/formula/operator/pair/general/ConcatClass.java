/*
 * Operator '&': joins lists into a new list and joins strings, else reports no operator.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import java.util.ArrayList;
import java.util.List;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '&': concatenation of strings and lists.
 */
public class ConcatClass extends OperatorPairClass {

	public ConcatClass() {
		super("&");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected Object transformDefault(Object x, Object y) throws EvalException {
		if (x instanceof List) {
			// The left list is copied, so it is never changed; [1,2] & [3] and [1,2] & 3 both give
			// [1,2,3].
			List z = new ArrayList((List) x);
			if (y instanceof List)
				z.addAll((List) y);
			else
				z.add(y);
			return z;
		}
		// Either side being a string is enough: "a" & 1 gives "a1", and a null operand prints as
		// "null".
		if (x instanceof String || y instanceof String)
			return String.valueOf(x) + y;
		return super.transformDefault(x, y);
	}
}
