package jkr.parser.lib.server.functions.jmc.parser;

import static dalnero.lib.server.xlloop.TestServer.nums;
import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class JmcParserFunctionsTest {

	@Test
	public void parseThenGetVarsWithRepeatedNames() throws Exception {
		String calc = text("AC.jmc.parse", "p1", "'a' = 2; 'b' = 'a'*3 + 1;");
		assertArrayEquals(new double[] { 7, 2 }, nums("AC.jmc.getVars", calc, "[b;a]"), 1e-9);
		assertArrayEquals(new double[] { 7, 7, 2 }, nums("AC.jmc.getVars", calc, "[b;b;a]"), 1e-9);
	}

	@Test
	public void parseReportsBadParameters() throws Exception {
		assertEquals("Parameter array size is incorrect (not equal 2); size=3", text("AC.jmc.parse", "p2", "'y' = 'a'*2;", "[a,1,2]"));
		assertEquals("Array of code input parameters does not contain parameter with name=b",
				text("AC.jmc.parse", "p3", "'y' = 'a'*2;", "[a,1]", "b"));
	}
}
