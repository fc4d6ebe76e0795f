package jkr.parser.lib.jmc.formula.operator.pair;

/**
 * Binary operation on a left operand X and a right operand Y.
 */
public abstract class OperatorPair<X, Y, Z> {

	public abstract Z transform(X x, Y y);

	public abstract String getDescription();
}
