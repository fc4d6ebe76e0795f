package jkr.parser.lib.server.exception.parser;

import jkr.parser.lib.server.exception.ServerException;

/**
 * Invalid input of a JMC script run from the server (code parameters).
 */
public class JCalcParserException extends ServerException {

	private static final long serialVersionUID = 1L;

	public JCalcParserException(String message) {
		super(message);
	}
}
