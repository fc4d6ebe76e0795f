package jkr.parser.iLib.math.formula.exception;

/**
 * Error raised while a formula or code block is parsed or evaluated.
 */
public class EvalException extends Exception {

	private static final long serialVersionUID = 1L;

	public EvalException(String message) {
		super(message);
	}
}
