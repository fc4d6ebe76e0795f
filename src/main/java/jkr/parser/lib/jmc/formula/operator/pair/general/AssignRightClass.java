/*
 * Operator '=>' building a one-entry map; ListNode merges such maps into a map literal.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import java.util.LinkedHashMap;
import java.util.Map;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '=>': map entry of a key and a value.
 */
public class AssignRightClass extends OperatorPairClass {

	public AssignRightClass() {
		super("=>");
	}

	@Override
	protected Object transformDefault(Object x, Object y) throws EvalException {
		// A new LinkedHashMap each time, so 'a' => 1 gives {a=1} and literal entries keep their
		// order when merged.
		Map<Object, Object> z = new LinkedHashMap<Object, Object>();
		z.put(x, y);
		return z;
	}
}
