package jkr.datalink.iLib.data.math.function;

/**
 * Constraint on pairs (X, Y): a set membership test and a constraint value.
 */
public interface IConstraintXY<X, Y> extends IFunctionXY<X, Y, Double> {

	/**
	 * Test if (x, y) satisfies the constraint
	 */
	public boolean belongToSet(X x, Y y);
}
