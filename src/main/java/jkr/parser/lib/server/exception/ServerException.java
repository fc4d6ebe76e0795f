package jkr.parser.lib.server.exception;

/**
 * Failure of a server function; the server returns its message to Excel as a string.
 */
public class ServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServerException(String message) {
		super(message);
	}
}
