package torralia.finance.lib.server;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import excel.XLLoopCall;
import jbridge.excel.org.boris.xlloop.IBuiltinFunctions;
import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLNil;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * Starts one FinanceServer on a free loopback port for the finance tests, which call it through the
 * Excel stand-in.
 */
public class FinanceServerTest {

	private static int port;

	private static synchronized int port() throws Exception {
		if (port == 0) {
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			System.setProperty("xlloop.port", "" + port);
			FinanceServer server = new FinanceServer();
			server.initialize();
			Thread t = new Thread(() -> {
				try {
					server.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			t.setDaemon(true);
			t.start();
		}
		return port;
	}

	/** One call on a new connection; arguments as XLopers, null (nil) or text in the stand-in's syntax */
	public static XLoper call(String name, Object... args) throws Exception {
		XLoper[] x = new XLoper[args.length];
		for (int i = 0; i < args.length; i++)
			x[i] = args[i] == null ? XLNil.NIL : args[i] instanceof XLoper ? (XLoper) args[i] : XLLoopCall.parse(args[i].toString());
		for (int i = 0;; i++) {
			try (XLLoopCall excel = new XLLoopCall("127.0.0.1", port())) {
				return excel.call(name, x);
			} catch (ConnectException e) {
				if (i > 50)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** The reply as text: a range one row a line, cells tab-separated */
	public static String text(String name, String... args) throws Exception {
		return call(name, args).toString();
	}

	@Test
	public void startsAndListsTheFinanceFunctionsBesideTheOthers() throws Exception {
		Set<String> names = new HashSet<>();
		for (XLoper f : ((XLArray) call(IBuiltinFunctions.GET_FUNCTIONS)).array)
			names.add(((XLArray) f).get(0, 1).toString());
		for (String name : new String[] { "AC.finance.fs.statement", "AC.finance.fs.metrics", "AC.finance.irb.calcTS",
				"AC.finance.cf.bondcashflow", "AC.finance.srm.tree", "AC.finance.cmo.model", "AC.finance.fstp._get",
				"AC.math.M.det", "AC.jmc.parse" })
			assertTrue(names.contains(name), name);
	}
}
