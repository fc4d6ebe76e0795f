/*
 * FX builds a code-defined function from variable arguments. The evaluate(INode) inherited from
 * FunctionVars keeps the argument nodes unevaluated, and getArgBlocks turns them into code blocks:
 * the first block gives the value, the rest are the arguments.
 */
package jkr.parser.lib.jmc.formula.function.code;

import java.util.List;

import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.objects.function.CodeFunctionX;

/**
 * FX: function defined by code, with the variable f as value and the variables x1, ... as
 * arguments.
 */
public class FunctionCodeX extends FunctionVars {

	@Override
	public Object evaluate() throws EvalException {
		// Throws if any argument is not a variable, so an expression such as 1 + 2 is rejected.
		List<ICodeBlock> blocks = getArgBlocks("FX");
		if (blocks.isEmpty())
			throw new EvalException("FX needs the value variable");
		CodeFunctionX<Object, Object> f = new CodeFunctionX<Object, Object>();
		f.setCalculator(calculator);
		f.setFunctionValueBlock(blocks.get(0));
		// With only 'f' given, the argument list is empty and the function has no inputs.
		f.setFunctionArgsBlocks(blocks.subList(1, blocks.size()));
		return f;
	}

	@Override
	public String getUsage() {
		return "IFunctionX FX(IVariable 'f', IVariable 'x1', ..., IVariable 'xn');";
	}

	@Override
	public String getDescription() {
		return "Function of the variables x1..xn whose value is the variable f; as a constraint, x belongs to the set if f >= 0.";
	}
}
