package jkr.parser.lib.jmc.formula.node;

import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.INode;

/**
 * Node of a formula tree; only variable nodes refer to a code block.
 */
public abstract class Node implements INode {

	@Override
	public ICodeBlock getCodeBlock() {
		return null;
	}
}
