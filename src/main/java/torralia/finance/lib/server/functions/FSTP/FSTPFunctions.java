/*
 * Declares no members; CMOFunctions and IRBFunctions extend it to reach FinanceFunctions.
 */
package torralia.finance.lib.server.functions.FSTP;

import torralia.finance.lib.server.functions.FinanceFunctions;

public class FSTPFunctions extends FinanceFunctions {

/* FSTP functions */

}
