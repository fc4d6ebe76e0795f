package jkr.parser.lib.server.functions.jmc;

import jkr.parser.lib.server.functions.ServerFunctions;

/**
 * Base of the JMC server function classes.
 */
public class JmcFunctions extends ServerFunctions {

}
