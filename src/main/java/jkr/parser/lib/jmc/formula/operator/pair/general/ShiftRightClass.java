/*
 * Binary operator class with the symbol ">>", passed to the pair-operator base class.
 */
package jkr.parser.lib.jmc.formula.operator.pair.general;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;

/**
 * Operator '>>': shift to the right.
 */
public class ShiftRightClass extends OperatorPairClass {

	public ShiftRightClass() {
		super(">>");
	}
}
