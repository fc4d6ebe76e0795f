package jkr.datalink.iLib.data.math.function;

/**
 * Constraint on X: a set membership test and a constraint value.
 */
public interface IConstraintX<X> extends IFunctionX<X, Double> {

	/**
	 * Test if x satisfies the constraint
	 */
	public boolean belongToSet(X x);
}
