/*
 * Turns a token stream into a tree of formula nodes by recursive descent, with one step per
 * precedence level. Unary minus and the @ accessor sit below the binary levels, and literals,
 * variables, calls, brackets and lists sit at the bottom. The constructor first registers the
 * built-in operator classes by symbol, then adds the library functions and extra operator pairs
 * named in a classpath resource. parse is then called once per expression with the code block
 * whose scope resolves variable names; the shared function map is handed to every call node.
 */
package jkr.parser.lib.jmc.formula;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;
import jkr.parser.lib.jmc.code.CodeBlock;
import jkr.parser.lib.jmc.formula.Tokenizer.Type;
import jkr.parser.lib.jmc.formula.function.Function;
import jkr.parser.lib.jmc.formula.function.library.LibraryFunction;
import jkr.parser.lib.jmc.formula.node.CallNode;
import jkr.parser.lib.jmc.formula.node.ListNode;
import jkr.parser.lib.jmc.formula.node.Node;
import jkr.parser.lib.jmc.formula.node.OperatorNode;
import jkr.parser.lib.jmc.formula.node.ValueNode;
import jkr.parser.lib.jmc.formula.node.VariableNode;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPairClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.*;
import jkr.parser.lib.jmc.formula.operator.pair.library.LibraryOperatorPair;

/**
 * Parser of JMC formulas. The constructor loads the function and operator libraries listed in
 * the resource resources/jkr/parser/jmc/libraries.txt (one class name a line); operator classes
 * of the same symbol are merged, and a later function of the same name replaces an earlier one.
 * Binary operators from low to high precedence: => |> (<- ->) & (<< >>) (+ -) (* / %) ^, then
 * unary -, then @.
 */
public class FormulaParser {

	private static final String LIBRARIES = "resources/jkr/parser/jmc/libraries.txt";

	/**
	 * Index 0 binds loosest, and parseBinary recurses to the next index for each operand, so *
	 * (index 6) groups before + (index 5): 1+2*3 parses as 1+(2*3).
	 */
	private static final List<List<String>> PRECEDENCE = Arrays.asList(Arrays.asList("=>"), Arrays.asList("|>"),
			Arrays.asList("<-", "->"), Arrays.asList("&"), Arrays.asList("<<", ">>"), Arrays.asList("+", "-"),
			Arrays.asList("*", "/", "%"), Arrays.asList("^"));

	private final Map<String, Function> functions = new LinkedHashMap<String, Function>();
	private final Map<String, OperatorPairClass> operators = new LinkedHashMap<String, OperatorPairClass>();

	public FormulaParser() {
		// Library operators can only extend these entries, never add a new symbol, because
		// addLibrary merges into an existing class.
		for (OperatorPairClass c : Arrays.asList(new AssignRightClass(), new EvalRightClass(), new SetLeftClass(),
				new SetRightClass(), new ConcatClass(), new ShiftLeftClass(), new ShiftRightClass(), new PlusClass(),
				new MinusClass(), new MultiplyClass(), new DivideClass(), new ScaleClass(), new PowerClass(),
				new GetClass()))
			operators.put(c.getSymbol(), c);
		InputStream in = FormulaParser.class.getClassLoader().getResourceAsStream(LIBRARIES);
		// Without the resource, only the built-in operators exist and the function map stays
		// empty.
		if (in == null)
			return;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				// A class that fails to load or construct is reported and skipped, so one bad line
				// does not stop the others.
				try {
					addLibrary(Class.forName(line).getDeclaredConstructor().newInstance());
				} catch (Throwable e) {
					System.err.println("JMC library " + line + " not loaded: " + e);
				}
			}
		} catch (Exception e) {
			System.err.println("JMC libraries not read: " + e);
		}
	}

	/**
	 * Add the functions of a LibraryFunction or the operators of a LibraryOperatorPair
	 */
	private void addLibrary(Object library) {
		if (library instanceof LibraryFunction) {
			// Names are upper-cased here and in parsePrimary, so calls match without regard to
			// case; a repeated name keeps the function of the last library.
			for (Map.Entry<String, Function> e : ((LibraryFunction) library).getFunctionLibrary().entrySet())
				functions.put(e.getKey().toUpperCase(), e.getValue());
		}
		if (library instanceof LibraryOperatorPair) {
			for (IOperatorPairClass c : ((LibraryOperatorPair) library).getLibrary().values()) {
				OperatorPairClass target = operators.get(c.getSymbol());
				// Pairs whose symbol has no built-in class, or that are another IOperatorPairClass
				// type, are dropped.
				if (target != null && c instanceof OperatorPairClass)
					target.addOperators((OperatorPairClass) c);
			}
		}
	}

	/**
	 * Parse one expression; its variables are resolved from the scope block
	 */
	public Node parse(Tokenizer t, CodeBlock scope) throws EvalException {
		return parseBinary(t, scope, 0);
	}

	private Node parseBinary(Tokenizer t, CodeBlock scope, int level) throws EvalException {
		if (level == PRECEDENCE.size())
			return parseUnary(t, scope);
		Node left = parseBinary(t, scope, level + 1);
		// The loop makes these operators left-associative: 8-3-2 builds (8-3)-2.
		while (t.type(0) == Type.SYMBOL && PRECEDENCE.get(level).contains(t.text(0))) {
			String symbol = t.next();
			// For ^ and => the right operand is parsed at the same level, so 2^3^2 becomes 2^(3^2)
			// and a=>b=>c becomes a=>(b=>c).
			boolean rightAssoc = symbol.equals("^") || symbol.equals("=>");
			Node right = parseBinary(t, scope, rightAssoc ? level : level + 1);
			left = new OperatorNode(operators.get(symbol), left, right);
		}
		return left;
	}

	private Node parseUnary(Tokenizer t, CodeBlock scope) throws EvalException {
		if (t.is("-")) {
			t.next();
			// Unary minus is built as 0 minus the operand and binds tighter than every binary
			// operator, so -2^2 becomes (0-2)^2.
			return new OperatorNode(operators.get("-"), new ValueNode(0.0), parseUnary(t, scope));
		}
		Node node = parsePrimary(t, scope);
		while (t.is("@")) {
			t.next();
			// parsePrimary does not accept '-', so a minus before the key is handled here: x@-1
			// becomes x@(0-1). The key is a single primary, so x@a+b is (x@a)+b and x@a@b is
			// (x@a)@b.
			Node key = t.is("-") ? null : parsePrimary(t, scope);
			if (key == null) {
				t.next();
				key = new OperatorNode(operators.get("-"), new ValueNode(0.0), parsePrimary(t, scope));
			}
			node = new OperatorNode(operators.get("@"), node, key);
		}
		return node;
	}

	private Node parsePrimary(Tokenizer t, CodeBlock scope) throws EvalException {
		Type type = t.type(0);
		if (type == Type.NUMBER) {
			try {
				// Every number literal becomes a Double.
				return new ValueNode(Double.valueOf(t.next()));
			} catch (NumberFormatException e) {
				throw t.error("Bad number");
			}
		}
		if (type == Type.STRING)
			return new ValueNode(t.next());
		if (type == Type.NAME) {
			// Variable names are stored quoted, and a dotted path a.b is joined as 'a'.'b', the
			// form of qualified block names.
			StringBuilder name = new StringBuilder("'").append(t.next()).append("'");
			// A dot joins only when a name follows it; any other dot is left to the caller.
			while (t.is(".") && t.type(1) == Type.NAME) {
				t.next();
				name.append(".'").append(t.next()).append("'");
			}
			return new VariableNode(name.toString(), scope);
		}
		if (type == Type.IDENT) {
			// An identifier must be followed by '(' and is upper-cased to match the keys stored by
			// addLibrary.
			String name = t.next().toUpperCase();
			t.expect("(");
			List<INode> args = new ArrayList<INode>();
			while (!t.is(")")) {
				args.add(parse(t, scope));
				if (!t.is(")"))
					t.expect(",");
			}
			t.next();
			return new CallNode(name, args, functions, scope);
		}
		if (t.is("(")) {
			t.next();
			Node node = parse(t, scope);
			t.expect(")");
			return node;
		}
		if (t.is("[")) {
			t.next();
			List<Node> items = new ArrayList<Node>();
			// [=>] is the empty map, while [] is the empty list.
			if (t.is("=>") && t.text(1).equals("]")) {
				t.next();
				t.next();
				return new ListNode(items, true);
			}
			while (!t.is("]")) {
				items.add(parse(t, scope));
				if (!t.is("]"))
					t.expect(",");
			}
			t.next();
			// A bracket list is a map only if it has items and every item is a top-level => pair:
			// [1=>2, 3=>4] is a map, and [1=>2, 3] is a list.
			boolean isMap = !items.isEmpty();
			for (Node item : items)
				isMap &= item instanceof OperatorNode && ((OperatorNode) item).getSymbol().equals("=>");
			return new ListNode(items, isMap);
		}
		throw t.error("Unexpected token");
	}
}
