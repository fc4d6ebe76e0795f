package jkr.parser.iLib.math.calculator;

/**
 * Text output of the functions of a code.
 */
public interface IConsole {

	public void setText(String text, boolean append);
}
