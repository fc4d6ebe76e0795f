package jedt.lib.server.functions;

import jkr.parser.lib.server.functions.ServerFunctions;

/**
 * Base of the jedt spreadsheet function classes: they share the object cache and the helpers of
 * ServerFunctions.
 */
public class JEdtFunctions extends ServerFunctions {

}
