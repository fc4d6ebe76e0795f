/*
 * Operator '%' with no default, so only registered pairs work; any other operands throw
 * EvalException.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '%': scaling.
 */
public class ScaleClass extends OperatorPairClass {

	public ScaleClass() {
		super("%");
	}
}
