/*
 * Binary operation in the formula tree: both operand nodes are evaluated and their values handed
 * to the operator class, which chooses the operation by their types.
 */
package jkr.parser.lib.jmc.formula.node;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;

/**
 * Binary operator applied to two operand nodes.
 */
public class OperatorNode extends Node {

	private final IOperatorPairClass operator;
	private final Node left, right;

	public OperatorNode(IOperatorPairClass operator, Node left, Node right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public String getSymbol() {
		return operator.getSymbol();
	}

	@Override
	public Object evaluate() throws EvalException {
		// Left is evaluated before right and both always are; there is no short-circuit.
		return operator.transform(left.evaluate(), right.evaluate());
	}
}
