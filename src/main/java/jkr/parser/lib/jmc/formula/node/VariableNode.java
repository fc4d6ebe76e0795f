package jkr.parser.lib.jmc.formula.node;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.code.CodeBlock;

/**
 * Quoted variable name; resolved from the scope block when first used.
 */
public class VariableNode extends Node {

	private final String name;
	private final CodeBlock scope;
	private CodeBlock block;

	public VariableNode(String name, CodeBlock scope) {
		this.name = name;
		this.scope = scope;
	}

	/**
	 * The block of the variable, or null if no block has its name
	 */
	@Override
	public CodeBlock getCodeBlock() {
		try {
			return resolve();
		} catch (EvalException e) {
			return null;
		}
	}

	private CodeBlock resolve() throws EvalException {
		if (block == null)
			block = scope.getCodeBlockTable().resolve(name, scope);
		return block;
	}

	@Override
	public Object evaluate() throws EvalException {
		return scope.getCodeBlockTable().value(resolve());
	}
}
