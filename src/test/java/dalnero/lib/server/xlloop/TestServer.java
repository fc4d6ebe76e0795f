package dalnero.lib.server.xlloop;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;

import excel.XLLoopCall;
import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * Starts one JMathServer on a free loopback port for the tests and calls it through the Excel
 * stand-in.
 */
public class TestServer {

	private static int port;

	public static synchronized int port() throws Exception {
		if (port == 0) {
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			System.setProperty("xlloop.port", "" + port);
			JMathServer server = new JMathServer();
			server.initialize();
			Thread t = new Thread(() -> {
				try {
					server.run();
				} catch (IOException e) {
					e.printStackTrace();
				}
			});
			t.setDaemon(true);
			t.start();
		}
		return port;
	}

	public static XLLoopCall connect() throws Exception {
		for (int i = 0;; i++) {
			try {
				return new XLLoopCall("127.0.0.1", port());
			} catch (ConnectException e) {
				if (i > 50)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** One call on a new connection; arguments in the stand-in's syntax */
	public static XLoper call(String name, String... args) throws Exception {
		XLoper[] x = new XLoper[args.length];
		for (int i = 0; i < args.length; i++)
			x[i] = XLLoopCall.parse(args[i]);
		try (XLLoopCall excel = connect()) {
			return excel.call(name, x);
		}
	}

	/** The numbers of the reply, row by row */
	public static double[] nums(String name, String... args) throws Exception {
		XLoper x = call(name, args);
		XLoper[] cells = x instanceof XLArray ? ((XLArray) x).array : new XLoper[] { x };
		double[] out = new double[cells.length];
		for (int i = 0; i < cells.length; i++)
			out[i] = cells[i] instanceof XLNum ? ((XLNum) cells[i]).num : Double.NaN;
		return out;
	}

	/** The reply as text: a range one row a line, cells tab-separated */
	public static String text(String name, String... args) throws Exception {
		return call(name, args).toString();
	}
}
