/*
 * Runs JMC code as the console does and checks the values and errors it leaves; the static run and
 * var helpers are also used by other test classes. run gives a CodeParser to LoadCodeAction to
 * load and parse the text, hands the resulting calculator to RunCodeAction to evaluate, and
 * returns that calculator. Evaluation errors are collected on the calculator instead of stopping
 * the run, so later formulas still get values.
 */
package jkr.parser.action.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jkr.parser.action.math.equation.LoadCodeAction;
import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.code.CodeParser;

/**
 * Formulas and code blocks run as the console runs them: LoadCodeAction, then RunCodeAction.
 */
public class RunCodeActionTest {

	/**
	 * Load, parse and run a code as the console does; returns the calculator
	 */
	public static ICalculator run(String code) throws IOException {
		return run(code, null);
	}

	/**
	 * The same with values that replace the formulas of variables of 'main'
	 */
	public static ICalculator run(String code, Map<String, Object> parameters) throws IOException {
		CodeParser parser = new CodeParser();
		parser.setParameters(parameters);
		LoadCodeAction load = new LoadCodeAction();
		load.setCodeParser(parser);
		load.loadCode(code);
		load.parseEquationList();
		RunCodeAction run = new RunCodeAction();
		run.setCalculator(load.getCalculator());
		run.runCalculator();
		return load.getCalculator();
	}

	/**
	 * Value of a variable of the main block
	 */
	public static Object var(ICalculator calculator, String name) {
		// Main-block variables are stored under quoted, qualified names, so 'b' is looked up as
		// 'main'.'b'.
		return calculator.getCodeParser().getMainCodeBlock().getCodeBlockTable().getCodeBlockByName("'main'.'" + name + "'").getValue();
	}

	@Test
	public void formulasAndBlocks() throws Exception {
		ICalculator calc = run("'a' = 2;\n'b' = 'a'*3 + 1; // comment\n'f' = { 'x' = 'b' - 1; 'x' / 2; };\n's' = \"v\" + 'a'; // end");
		assertEquals(7.0, var(calc, "b"));
		// A block's value is its last expression: 'x' = 7 − 1 = 6, then 6 / 2 = 3.
		assertEquals(3.0, var(calc, "f"));
		assertEquals("v2.0", var(calc, "s"));
		// Names nest, so the block's inner variable is found as 'main'.'f'.'x'.
		assertEquals(6.0, calc.getCodeParser().getMainCodeBlock().getCodeBlockTable().getCodeBlockByName("'main'.'f'.'x'").getValue());
		RunCodeAction run = new RunCodeAction();
		run.setCalculator(calc);
		String out = run.displayOutput(false, true, 2);
		// With the second flag set each value is listed with its type, and whole numbers show
		// without decimals.
		assertTrue(out.contains("a = 2 [Double]\nb = 7 [Double]\n"), out);
	}

	@Test
	public void precedenceAndLiterals() throws Exception {
		ICalculator calc = run("'p' = 2 + 3 * 2 ^ 2 ^ 0.5 * 0 + 10 / 4 - -1;\n'l' = [1, \"2\"] & 3;\n'm' = [\"k\" => 1, \"j\" => 'p'];\n'e' = [=>];\n'g' = 'm' @ \"j\";");
		// The term with ^ is multiplied by 0, which leaves 2 + 0 + 2.5 + 1 = 5.5.
		assertEquals(5.5, var(calc, "p"));
		// & appends 3 to the list, whose elements keep their own types.
		assertEquals(List.of(1.0, "2", 3.0), var(calc, "l"));
		// @ looks up key "j", whose value is 'p'.
		assertEquals(5.5, var(calc, "g"));
		assertEquals(Map.of(), var(calc, "e"));
	}

	@Test
	public void errorsAreEvalExceptions() throws Exception {
		ICalculator calc = run("'a' = FOO(1);\n'b' = \"x\" - 1;\n'c' = 'd' + 1;\n'z' = 2;");
		List<EvalException> errors = calc.getExceptions();
		// Each of the three bad formulas adds one exception, and 'z' is still evaluated.
		assertEquals(3, errors.size());
		assertEquals("Unknown function FOO", errors.get(0).getMessage());
		assertEquals("No operator '-' for (String, Double)", errors.get(1).getMessage());
		assertEquals("Unknown variable 'd'", errors.get(2).getMessage());
		assertEquals(2.0, var(calc, "z"));
		RunCodeAction run = new RunCodeAction();
		run.setCalculator(calc);
		assertTrue(run.displayOutput(false, false, 3).contains("Error: Unknown function FOO"));
		calc = run("'p' = 3 +;");
		// Parse errors are reported the same way; position 9 is the zero-based index of the ';'.
		assertEquals("Unexpected token at position 9 (found ;)", calc.getExceptions().get(0).getMessage());
	}
}
