package jkr.parser.iLib.math.formula;

import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Node of a parsed formula tree.
 */
public interface INode {

	/**
	 * Evaluate the node
	 */
	public Object evaluate() throws EvalException;

	/**
	 * The code block a variable node refers to, or null for any other node
	 */
	public ICodeBlock getCodeBlock();
}
