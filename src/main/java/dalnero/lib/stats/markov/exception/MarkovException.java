package dalnero.lib.stats.markov.exception;

/**
 * Invalid input or structure of a Markov process.
 */
public class MarkovException extends Exception {

	private static final long serialVersionUID = 1L;

	public MarkovException(String message) {
		super(message);
	}
}
