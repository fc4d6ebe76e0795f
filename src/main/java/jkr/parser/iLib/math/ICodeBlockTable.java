package jkr.parser.iLib.math;

import jkr.parser.iLib.math.code.ICodeBlock;

/**
 * Index of the code blocks by qualified name, e.g. 'main'.'x'
 */
public interface ICodeBlockTable {

	public ICodeBlock getCodeBlockByName(String name);
}
