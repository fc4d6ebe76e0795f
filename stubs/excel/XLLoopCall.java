/*
 * Stand-in for Excel with the XLLoop add-in (the host of the function server, a program that is not
 * rebuilt here): it sends one request through the project's own codec and prints the reply.
 */
package excel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import jbridge.excel.org.boris.xlloop.IBuiltinFunctions;
import jbridge.excel.org.boris.xlloop.codec.BinaryCodec;
import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLBool;
import jbridge.excel.org.boris.xlloop.xloper.XLNil;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLString;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * Like the add-in it opens a session, sends Initialize(user, host) and then function calls, through
 * the project's codec. main(name, args...) makes one call to xlloop.host:xlloop.port (system properties; default
 * 127.0.0.1:5454) and prints the reply, a range one row a line. Argument syntax: a number is a Num,
 * true/false a Bool, [1,2;3,4] a range (';' ends a row), anything else a string.
 */
public class XLLoopCall implements AutoCloseable {

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;

	public XLLoopCall(String host, int port) throws IOException {
		socket = new Socket(host, port);
		in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	public XLoper call(String name, XLoper... args) throws IOException {
		BinaryCodec.encodeRequest(name, args, out);
		return BinaryCodec.decode(in);
	}

	public void close() throws IOException {
		socket.close();
	}

	public static void main(String[] args) throws IOException {
		XLoper[] xargs = new XLoper[args.length - 1];
		for (int i = 1; i < args.length; i++)
			xargs[i - 1] = parse(args[i]);
		try (XLLoopCall excel = new XLLoopCall(System.getProperty("xlloop.host", "127.0.0.1"),
				Integer.getInteger("xlloop.port", 5454))) {
			excel.call(IBuiltinFunctions.INITIALIZE, new XLString(System.getProperty("user.name")),
					new XLString(InetAddress.getLocalHost().getHostName()));
			System.out.println(excel.call(args[0], xargs));
		}
	}

	public static XLoper parse(String arg) {
		String a = arg.trim();
		if (a.startsWith("[") && a.endsWith("]")) {
			String[] rows = a.substring(1, a.length() - 1).split(";");
			int cols = 0;
			for (String row : rows)
				cols = Math.max(cols, row.split(",").length);
			XLoper[] array = new XLoper[rows.length * cols];
			for (int i = 0; i < rows.length; i++) {
				String[] cells = rows[i].split(",");
				for (int j = 0; j < cols; j++)
					array[i * cols + j] = j < cells.length ? parse(cells[j]) : XLNil.NIL;
			}
			return new XLArray(rows.length, cols, array);
		}
		if (a.equals("true") || a.equals("false"))
			return new XLBool(Boolean.parseBoolean(a));
		try {
			return new XLNum(Double.parseDouble(a));
		} catch (NumberFormatException e) {
			return new XLString(arg);
		}
	}
}
