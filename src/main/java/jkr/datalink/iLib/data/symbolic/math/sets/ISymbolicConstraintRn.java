package jkr.datalink.iLib.data.symbolic.math.sets;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;

/**
 * Constraint on Rn given as a symbolic expression.
 */
public interface ISymbolicConstraintRn extends IConstraintX<List<Double>> {

	/**
	 * Set the expression of the constraint
	 */
	public void setStrConstraintRn(String strConstraintRn);

	/**
	 * Compile the expression
	 */
	public void compile();
}
