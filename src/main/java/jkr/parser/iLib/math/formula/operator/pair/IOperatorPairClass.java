package jkr.parser.iLib.math.formula.operator.pair;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Binary operator: a symbol and the operator pairs chosen by the classes of the two operands.
 */
public interface IOperatorPairClass {

	public String getSymbol();

	/**
	 * Register the operation for a left operand of class x and a right operand of class y
	 */
	public void addOperator(Class<?> x, Class<?> y, OperatorPair<?, ?, ?> operator);

	/**
	 * Apply the operation registered for the operand classes, or the default one
	 */
	public Object transform(Object x, Object y) throws EvalException;
}
