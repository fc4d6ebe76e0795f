/*
 * Leaf node returning the value it was built with on every evaluation.
 */
package jkr.parser.lib.jmc.formula.node;

/**
 * Literal number or string.
 */
public class ValueNode extends Node {

	private final Object value;

	public ValueNode(Object value) {
		this.value = value;
	}

	@Override
	public Object evaluate() {
		return value;
	}
}
