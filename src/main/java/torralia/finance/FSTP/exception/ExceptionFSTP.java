/*
 * Checked exception that reports its message behind a fixed type label.
 */
package torralia.finance.FSTP.exception;

public class ExceptionFSTP extends Exception {
	protected String type = "FSTP Exception";
	protected String message;

	public ExceptionFSTP(String message) {
		this.message = message;
	}

	/**
	 * 
	 * 
	 * @return The message of the exception.
	 */
	public String getMessage() {
		// A null message prints as "FSTP Exception: null".
		return this.type + ": " + message;
	}
}
