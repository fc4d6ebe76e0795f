package jkr.parser.action.math.equation;

import java.io.IOException;
import java.util.List;

import jkr.parser.iAction.math.equation.ILoadCodeAction;
import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.code.ICodeParser;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.calculator.Calculator;
import jkr.parser.lib.jmc.code.CodeParser;

/**
 * Reads a code into its list of equation lines and parses it into the blocks of the calculator.
 * A syntax error is printed; it is raised again when the code is run.
 */
public class LoadCodeAction implements ILoadCodeAction {

	private ICalculator calculator;
	private ICodeParser codeParser;
	private List<String> equationList = List.of();

	@Override
	public void setCalculator(ICalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public ICalculator getCalculator() {
		return calculator;
	}

	@Override
	public void setCodeParser(ICodeParser codeParser) {
		this.codeParser = codeParser;
	}

	@Override
	public void loadCode(String code) throws IOException {
		equationList = code.lines().toList();
	}

	@Override
	public void parseEquationList() {
		if (codeParser == null)
			codeParser = new CodeParser();
		if (calculator == null)
			calculator = new Calculator();
		try {
			codeParser.parseCode(String.join("\n", equationList));
		} catch (EvalException e) {
			System.err.println(e.getMessage());
		}
		calculator.setCodeParser(codeParser);
	}
}
