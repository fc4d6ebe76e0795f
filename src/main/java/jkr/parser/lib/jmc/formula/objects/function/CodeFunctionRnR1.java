/*
 * Adapts a code function to lists of doubles: value, constraint test and setters go to an inner
 * CodeFunctionX, and only the xdim parameter is answered here.
 */
package jkr.parser.lib.jmc.formula.objects.function;

import java.util.List;

import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.objects.function.ICodeFunctionRnR1;

/**
 * Code function Rn -> R used as a constraint (value >= 0).
 */
public class CodeFunctionRnR1 implements ICodeFunctionRnR1 {

	/**
	 * Does the work; its raw value is converted to Double in value.
	 */
	private final CodeFunctionX<List<Double>, Double> function = new CodeFunctionX<List<Double>, Double>();
	/** Dimension n, or -1 when it is given by the argument blocks */
	private final int n;

	public CodeFunctionRnR1(int n) {
		this.n = n;
	}

	@Override
	public void setCalculator(ICalculator calculator) {
		function.setCalculator(calculator);
	}

	@Override
	public void setFunctionValueBlock(ICodeBlock valueBlock) {
		function.setFunctionValueBlock(valueBlock);
	}

	@Override
	public void setFunctionArgsBlocks(List<ICodeBlock> argsBlocks) {
		function.setFunctionArgsBlocks(argsBlocks);
	}

	@Override
	public Double value(List<Double> x) {
		Object y = function.value(x);
		// The block value must be a Number or null; any other type throws ClassCastException.
		return y == null ? null : ((Number) y).doubleValue();
	}

	@Override
	public boolean belongToSet(List<Double> x) {
		// True when the value is a number >= 0, e.g. -0.5 gives false.
		return function.belongToSet(x);
	}

	@Override
	public void setParameter(String name, Object value) throws ClassCastException {
	}

	@Override
	public Object getParameter(String name) {
		// With n = -1 the dimension is the number of argument blocks, e.g. 3 blocks give 3;
		// otherwise n is returned; other names give null.
		return name.equals("xdim") ? (n < 0 ? function.getParameter(name) : (Object) n) : null;
	}
}
