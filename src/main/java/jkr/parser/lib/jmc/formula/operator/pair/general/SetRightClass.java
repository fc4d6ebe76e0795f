package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '->': set the right operand on the right side of the left one (e.g. as child).
 */
public class SetRightClass extends OperatorPairClass {

	public SetRightClass() {
		super("->");
	}
}
