package jkr.parser.lib.jmc.formula.function;

import java.util.ArrayList;
import java.util.List;

import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.calculator.IConsole;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.node.CallNode;
import jkr.parser.lib.server.utils.ServerObjectConverter;

/**
 * Function of the JMC language, called by upper-case name with arguments in brackets.
 * The parser makes one instance per call site.
 */
public abstract class Function {

	/** Evaluated arguments of the current call */
	protected List<Object> args = new ArrayList<Object>();
	/** Argument nodes, kept by functions that read variables as code blocks */
	protected List<INode> argNodes = new ArrayList<INode>();
	protected ICalculator calculator;
	protected IConsole console = (text, append) -> System.out.println(text);

	/**
	 * Evaluate the arguments of the call node, then the function
	 */
	public Object evaluate(INode node) throws EvalException {
		this.args = getArgumentList(node);
		return evaluate();
	}

	public abstract Object evaluate() throws EvalException;

	public abstract String getUsage();

	public abstract String getDescription();

	public void setCalculator(ICalculator calculator) {
		this.calculator = calculator;
		if (calculator != null)
			this.console = calculator.getConsole();
	}

	/**
	 * New instance for one call site
	 */
	public Function newInstance() {
		try {
			return getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | RuntimeException e) {
			return this;
		}
	}

	public List<INode> getArgNodeList(INode node) {
		return node instanceof CallNode ? ((CallNode) node).getArgNodes() : new ArrayList<INode>();
	}

	public List<Object> getArgumentList(INode node) throws EvalException {
		List<Object> values = new ArrayList<Object>();
		for (INode argNode : getArgNodeList(node))
			values.add(argNode.evaluate());
		return values;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Double> toDouble(List x) {
		return ServerObjectConverter.toDouble(x);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Integer> toInteger(List x) {
		return ServerObjectConverter.toInteger(x);
	}
}
