/*
 * Parses code under the name p1, then reads its variables back through the server using the
 * returned handle.
 */
package jkr.parser.lib.server.functions.jmc.parser;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class JmcParserFunctionsTest {

	@Test
	public void parseThenGetVarsWithRepeatedNames() throws Exception {
		String calc = text("AC.jmc.parse", "p1", "'a' = 2; 'b' = 'a'*3 + 1;");
		assertArrayEquals(new double[] { 7, 2 }, nums("AC.jmc.getVars", calc, "[b;a]"), 1e-9);
		// A repeated name returns its value again at each position.
		assertArrayEquals(new double[] { 7, 7, 2 }, nums("AC.jmc.getVars", calc, "[b;b;a]"), 1e-9);
	}
}
