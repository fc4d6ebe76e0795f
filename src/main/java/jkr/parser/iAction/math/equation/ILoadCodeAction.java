package jkr.parser.iAction.math.equation;

import java.io.IOException;

import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.iLib.math.code.ICodeParser;

/**
 * Loads a code text and parses its equations into the code blocks of the calculator.
 */
public interface ILoadCodeAction {

	public void setCalculator(ICalculator calculator);

	public ICalculator getCalculator();

	public void setCodeParser(ICodeParser codeParser);

	public void loadCode(String code) throws IOException;

	public void parseEquationList();
}
