/*
 * Calls the data functions through the test server, passing the text handle returned by
 * AC.data.map to later calls and comparing the text each call returns.
 */
package jkr.parser.lib.server.functions.data;

import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import dalnero.lib.server.xlloop.TestServer;
import excel.XLLoopCall;
import jbridge.excel.org.boris.xlloop.xloper.XLMissing;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLString;

public class DataFunctionsTest {

	@Test
	public void mapsAndListsThroughTheServer() throws Exception {
		String map = text("AC.data.map", "[a;b]", "[1;2]");
		assertEquals("2", text("AC.data.element", map, "b"));
		// The map built from two keys reports size 2.
		assertEquals("2", text("AC.data.size", map, "1"));
		try (XLLoopCall excel = TestServer.connect()) {
			// a blank key shows the map as a table
			assertEquals("a\t1\nb\t2", excel.call("AC.data._get", new XLString(map), XLMissing.MISSING, new XLNum(0)).toString());
		}
		// The empty middle element is absent from the result.
		assertEquals("1\n3", text("AC.data.list_x", "[1;;3]", "0", "1"));
		// Rows are kept when their first column contains "b", so both b and ab stay.
		assertEquals("b\t2\nab\t3", text("AC.data.filter", "[a,1;b,2;ab,3]", "0", "b"));
		assertEquals("1\n2\n3", text("AC.data.sort", "[3;1;2]"));
	}

	@Test
	public void multiLevelKeysAreParsedAndShownAsRows() throws Exception {
		String map = text("AC.data.map", "[x=>a;x=>b;y]", "[1;2;3]");
		// With "parse" each key level becomes its own column, and y, which has one level, gets an
		// empty second cell.
		assertEquals("x\ta\t1\nx\tb\t2\ny\t\t3", text("AC.data._get", map, "parse", "0"));
		// a scalar beside deeper keys keeps its value
		assertEquals("\tx\nb\thello\na\t1", text("AC.data._get", text("AC.data.map", "[b;a=>x]", "[hello;1]"), "", "0"));
	}
}
