package jkr.parser.lib.jmc.formula.function.code;

import java.util.ArrayList;
import java.util.List;

import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * VARS: the variables themselves (code blocks), not their values.
 */
public class FunctionVars extends Function {

	@Override
	public Object evaluate(INode node) throws EvalException {
		argNodes = getArgNodeList(node);
		return evaluate();
	}

	@Override
	public Object evaluate() throws EvalException {
		return getArgBlocks("VARS");
	}

	/**
	 * The code blocks of the argument variables; name is the function named in the error
	 */
	protected List<ICodeBlock> getArgBlocks(String name) throws EvalException {
		List<ICodeBlock> blocks = new ArrayList<ICodeBlock>();
		for (INode argNode : argNodes) {
			if (argNode.getCodeBlock() == null)
				throw new EvalException(name + " takes variables only");
			blocks.add(argNode.getCodeBlock());
		}
		return blocks;
	}

	@Override
	public String getUsage() {
		return "List<IVariable> VARS(IVariable 'x1', ..., IVariable 'xn');";
	}

	@Override
	public String getDescription() {
		return "List of the variables x1..xn (e.g. for _CONTROL).";
	}
}
