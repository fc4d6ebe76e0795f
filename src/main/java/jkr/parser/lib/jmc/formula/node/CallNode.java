/*
 * One function call in the formula tree. On first evaluation the named prototype is looked up and
 * copied for this node, and each evaluation then hands the node itself to the function, which
 * evaluates or keeps the argument nodes as it needs.
 */
package jkr.parser.lib.jmc.formula.node;

import java.util.List;
import java.util.Map;

import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.code.CodeBlock;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * Function call NAME(args); the function instance of this call site is made when first used.
 */
public class CallNode extends Node {

	private final String name;
	private final List<INode> argNodes;
	private final Map<String, Function> functions;
	private final CodeBlock scope;
	/**
	 * Null until the first evaluation, then reused for every later evaluation of this call site.
	 */
	private Function function;

	public CallNode(String name, List<INode> argNodes, Map<String, Function> functions, CodeBlock scope) {
		this.name = name;
		this.argNodes = argNodes;
		this.functions = functions;
		this.scope = scope;
	}

	public List<INode> getArgNodes() {
		return argNodes;
	}

	@Override
	public Object evaluate() throws EvalException {
		if (function == null) {
			Function prototype = functions.get(name);
			// The name is only checked at evaluation, so an unknown name parses fine and fails
			// when run.
			if (prototype == null)
				throw new EvalException("Unknown function " + name);
			function = prototype.newInstance();
		}
		// Set on every evaluation, so the function uses the calculator and console of the scope's
		// current block table.
		function.setCalculator(scope.getCodeBlockTable().getCalculator());
		// Passing this node lets the function read getArgNodes, e.g. FunctionVars keeps them as
		// variables instead of values.
		return function.evaluate(this);
	}
}
