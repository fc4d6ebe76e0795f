package torralia.finance.lib.server.functions;

import dalnero.lib.server.xlloop.functions.JMathFunctions;

/**
 * <b>FinanceFunctions</b> is the base of the finance Excel function classes:
 * the server functions with the array conversion of JMathFunctions.
 */
public class FinanceFunctions extends JMathFunctions {

}
