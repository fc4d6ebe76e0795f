package jkr.parser.lib.jmc.formula.operator.pair;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;

/**
 * Binary operator with one symbol. The pair registered for the exact operand classes is used
 * first, then the first registered pair whose classes accept the operands, then the default.
 */
public abstract class OperatorPairClass implements IOperatorPairClass {

	private final String symbol;
	private final Map<List<Class<?>>, OperatorPair<?, ?, ?>> operators = new LinkedHashMap<List<Class<?>>, OperatorPair<?, ?, ?>>();

	protected OperatorPairClass(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public String getSymbol() {
		return symbol;
	}

	@Override
	public void addOperator(Class<?> x, Class<?> y, OperatorPair<?, ?, ?> operator) {
		operators.put(Arrays.<Class<?>>asList(x, y), operator);
	}

	/**
	 * Add the pairs of another class of the same symbol; its pairs replace equal keys
	 */
	public void addOperators(OperatorPairClass other) {
		operators.putAll(other.operators);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object transform(Object x, Object y) throws EvalException {
		OperatorPair<?, ?, ?> operator = (x == null || y == null) ? null : operators.get(Arrays.<Class<?>>asList(x.getClass(), y.getClass()));
		if (operator == null) {
			for (Map.Entry<List<Class<?>>, OperatorPair<?, ?, ?>> e : operators.entrySet()) {
				if (e.getKey().get(0).isInstance(x) && e.getKey().get(1).isInstance(y)) {
					operator = e.getValue();
					break;
				}
			}
		}
		if (operator != null)
			return ((OperatorPair<Object, Object, Object>) operator).transform(x, y);
		return transformDefault(x, y);
	}

	/**
	 * Operation for operands with no registered pair
	 */
	protected Object transformDefault(Object x, Object y) throws EvalException {
		throw new EvalException("No operator '" + symbol + "' for (" + className(x) + ", " + className(y) + ")");
	}

	protected static boolean isNumbers(Object x, Object y) {
		return x instanceof Number && y instanceof Number;
	}

	protected static double d(Object x) {
		return ((Number) x).doubleValue();
	}

	private static String className(Object x) {
		return x == null ? "null" : x.getClass().getSimpleName();
	}
}
