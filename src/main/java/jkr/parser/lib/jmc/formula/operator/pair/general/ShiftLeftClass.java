package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '<<': shift to the left.
 */
public class ShiftLeftClass extends OperatorPairClass {

	public ShiftLeftClass() {
		super("<<");
	}
}
