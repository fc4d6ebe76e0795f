package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '|>': evaluate the left operand with the right one (e.g. a function at a point).
 */
public class EvalRightClass extends OperatorPairClass {

	public EvalRightClass() {
		super("|>");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected Object transformDefault(Object x, Object y) throws EvalException {
		if (x instanceof IFunctionX)
			return ((IFunctionX) x).value(y);
		return super.transformDefault(x, y);
	}
}
