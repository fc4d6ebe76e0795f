package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '<-': set the right operand on the left side of the left one (e.g. as parent).
 */
public class SetLeftClass extends OperatorPairClass {

	public SetLeftClass() {
		super("<-");
	}
}
