/*
 * Sends calls to the single JMathServer that TestServer starts lazily on a free loopback port,
 * checking the function listing, session initialisation, a hand-written request on the raw socket,
 * and error replies. Each test opens its own connection, so tests share only the server.
 */
package dalnero.lib.server.xlloop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import excel.XLLoopCall;
import jbridge.excel.org.boris.xlloop.IBuiltinFunctions;
import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLBool;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLString;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

public class JMathServerTest {

	@Test
	public void getFunctionsListsRegisteredNamesWithHelp() throws Exception {
		// GET_FUNCTIONS replies with one sub-array per function: cell (0,1) holds the name, and
		// the sub-array's text carries the help entries as key, tab, value lines.
		XLArray functions = (XLArray) TestServer.call(IBuiltinFunctions.GET_FUNCTIONS);
		Map<String, String> info = new HashMap<>();
		for (XLoper f : functions.array)
			info.put(((XLArray) f).get(0, 1).toString(), f.toString());
		// A spot check of names from each category; any missing name is reported by name.
		for (String name : new String[] { "AC.test.set", "AC.data.map", "AC.data.io.importcsv", "AC.math.F1.sin",
				"AC.math.Fn.quad", "AC.math.Fn.linsum", "AC.math.M.eig", "AC.math.set.build", "AC.math.optim.line",
				"AC.stats.sample.group", "AC.stats.samplecalc.pca", "AC.stats.markov.tree", "AC.edit.docx.load",
				"AC.jmc.getVars", "AC.stats.sample._get" })
			assertTrue(info.containsKey(name), name);
		// The help text has one entry per line, with a tab between the key and its value.
		assertTrue(info.get("AC.test.helloworld").contains("functionHelp\ttest of a simple 'Hello World!' server function"));
		assertTrue(info.get("AC.data.filter").contains("category\tAC.data\nargumentText\tdata,index,keyword"));
	}

	@Test
	public void initializeThenConnectionShowsSession() throws Exception {
		try (XLLoopCall excel = TestServer.connect()) {
			// INITIALIZE with user "ann" and host "pc1" answers true, and AC.test.connection on
			// the same connection reports them host first; the key is null because none was sent.
			XLoper init = excel.call(IBuiltinFunctions.INITIALIZE, new XLString("ann"), new XLString("pc1"));
			assertTrue(((XLBool) init).bool);
			assertEquals("host: pc1; user: ann; key: null", excel.call("AC.test.connection").toString());
		}
	}

	@Test
	public void helloworldOnTheWire() throws Exception {
		// XLLoopCall is bypassed here, so the request bytes are written straight to the socket and
		// the reply is checked byte for byte.
		try (Socket s = new Socket("127.0.0.1", TestServer.port())) {
			OutputStream out = s.getOutputStream();
			byte[] name = "AC.test.helloworld".getBytes(StandardCharsets.US_ASCII);
			out.write(new byte[] { 8, 0, 0, 0, 20, 3, 0, 2, (byte) name.length });
			out.write(name);
			out.write(new byte[] { 8, 0, 0, 0, 0 });
			out.flush();
			// readFully blocks until exactly 14 bytes have arrived, so a shorter reply makes the
			// test hang or fail rather than pass.
			byte[] reply = new byte[14];
			new DataInputStream(s.getInputStream()).readFully(reply);
			byte[] expected = new byte[14];
			expected[0] = 2;
			expected[1] = 12;
			// The expected reply is two leading bytes followed by the 12 ASCII bytes of the
			// greeting.
			System.arraycopy("Hello world!".getBytes(StandardCharsets.US_ASCII), 0, expected, 2, 12);
			assertArrayEquals(expected, reply);
		}
	}

	@Test
	public void errorsComeBackAsStringsAndTheConnectionStays() throws Exception {
		try (XLLoopCall excel = TestServer.connect()) {
			// Errors come back as string values, such as a '#' message or the text of a Java
			// exception, rather than closing the socket; the det call at the end shows the
			// connection still answers.
			assertEquals("#Unknown function: AC.test.nothing", excel.call("AC.test.nothing").toString());
			assertEquals("#Invalid args", excel.call("AC.math.M.det", new XLBool(true), new XLBool(true)).toString());
			assertTrue(excel.call("AC.math.F1.linear", new XLNum(1)).toString().startsWith("java.lang.NullPointerException"));
			assertEquals("-2", excel.call("AC.math.M.det", XLLoopCall.parse("[1,2;3,4]")).toString());
		}
	}
}
