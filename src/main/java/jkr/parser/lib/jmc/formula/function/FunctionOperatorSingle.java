/*
 * Wraps a single operator as a callable function, passing it the first evaluated argument and
 * taking usage and description from the operator.
 */
package jkr.parser.lib.jmc.formula.function;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.operator.single.OperatorSingle;

/**
 * Calls a single operator like a function of one argument.
 */
public class FunctionOperatorSingle extends Function {

	private final OperatorSingle<Object, ?> operator;

	@SuppressWarnings("unchecked")
	public FunctionOperatorSingle(OperatorSingle<?, ?> operator) {
		this.operator = (OperatorSingle<Object, ?>) operator;
	}

	@Override
	public Function newInstance() {
		try {
			// A fresh operator of the same class is made through its no-argument constructor; if
			// that fails, this wrapper and its operator are shared by call sites.
			return new FunctionOperatorSingle(operator.getClass().getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException | RuntimeException e) {
			return this;
		}
	}

	@Override
	public Object evaluate() throws EvalException {
		// Only the first argument is used; any extra arguments are ignored.
		return operator.transform(args.get(0));
	}

	@Override
	public String getUsage() {
		// For an operator class named Abs this gives "ABS(Object x);".
		return operator.getClass().getSimpleName().toUpperCase() + "(Object x);";
	}

	@Override
	public String getDescription() {
		return operator.getDescription();
	}
}
