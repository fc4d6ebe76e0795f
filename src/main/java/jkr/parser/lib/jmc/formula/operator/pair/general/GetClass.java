/*
 * Operator '@' reading a part of its left operand by the right one: output objects by string key,
 * maps by any key, lists by numeric index.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import java.util.List;
import java.util.Map;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.objects.OutputObject;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '@': part of an object by key (output objects, maps, list elements).
 */
public class GetClass extends OperatorPairClass {

	public GetClass() {
		super("@");
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected Object transformDefault(Object x, Object y) throws EvalException {
		if (x instanceof OutputObject && y instanceof String)
			return ((OutputObject) x).getOutputObject((String) y);
		// Any key type is looked up, and a missing key gives null rather than an error.
		if (x instanceof Map)
			return ((Map) x).get(y);
		// The index is truncated, so 1.9 reads element 1; an index out of range throws
		// IndexOutOfBoundsException.
		if (x instanceof List && y instanceof Number)
			return ((List) x).get(((Number) y).intValue());
		return super.transformDefault(x, y);
	}
}
