package jkr.parser.lib.jmc.formula.operator.single;

/**
 * Operation on one operand; called like a function.
 */
public abstract class OperatorSingle<X, Y> {

	public abstract Y transform(X x);

	public abstract String getDescription();
}
