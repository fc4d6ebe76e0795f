package jkr.parser.lib.jmc.formula.function.code;

import java.util.ArrayList;
import java.util.List;

import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;
import jkr.parser.lib.jmc.formula.objects.function.CodeFunctionX;

/**
 * FX: function defined by code, with the variable f as value and the variables x1, ... as
 * arguments.
 */
public class FunctionCodeX extends Function {

	@Override
	public Object evaluate(INode node) throws EvalException {
		argNodes = getArgNodeList(node);
		return evaluate();
	}

	@Override
	public Object evaluate() throws EvalException {
		List<ICodeBlock> blocks = new ArrayList<ICodeBlock>();
		for (INode argNode : argNodes) {
			if (argNode.getCodeBlock() == null)
				throw new EvalException("FX takes variables only");
			blocks.add(argNode.getCodeBlock());
		}
		if (blocks.isEmpty())
			throw new EvalException("FX needs the value variable");
		CodeFunctionX<Object, Object> f = new CodeFunctionX<Object, Object>();
		f.setCalculator(calculator);
		f.setFunctionValueBlock(blocks.get(0));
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
