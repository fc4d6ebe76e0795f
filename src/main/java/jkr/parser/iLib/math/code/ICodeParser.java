package jkr.parser.iLib.math.code;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * Parser of a code text into code blocks.
 */
public interface ICodeParser {

	/**
	 * Parse the code; the blocks replace those of an earlier parse
	 */
	public void parseCode(String code) throws EvalException;

	/**
	 * The block 'main' that holds the whole code
	 */
	public ICodeBlock getMainCodeBlock();
}
