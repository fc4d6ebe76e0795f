package jbridge.excel.org.boris.xlloop;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import jbridge.excel.org.boris.xlloop.codec.BinaryCodec;
import jbridge.excel.org.boris.xlloop.xloper.XLBool;
import jbridge.excel.org.boris.xlloop.xloper.XLInt;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLString;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * TCP server of the XLLoop binary protocol. Each connection is served by its own thread, request
 * after request, with its own session context; errors go back as string values.
 */
public class FunctionServer {

  private static final ThreadLocal<IFunctionContext> context = new ThreadLocal<>();

  private final int port;
  private final IFunctionHandler handler;
  private ServerSocket socket;

  public FunctionServer(int port, IFunctionHandler handler) {
    this.port = port;
    this.handler = handler;
  }

  /**
   * Session context of the request running on the current thread.
   */
  public IFunctionContext getFunctionContext() {
    return context.get();
  }

  /**
   * Accepts connections until the process ends.
   */
  public void run() throws IOException {
    if (socket == null)
      socket = new ServerSocket(port);
    while (true) {
      Socket s = socket.accept();
      Thread t = new Thread(() -> serve(s), "xlloop-" + s.getPort());
      t.setDaemon(true);
      t.start();
    }
  }

  private void serve(Socket s) {
    context.set(new FunctionContext());
    try (Socket _s = s;
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()))) {
      while (true) {
        XLoper name = BinaryCodec.decode(in);
        if (name instanceof XLInt) {
          // version header: caller cell and sheet name follow when callerInfo is set
          if (((XLBool) BinaryCodec.decode(in)).bool) {
            BinaryCodec.decode(in);
            BinaryCodec.decode(in);
          }
          name = BinaryCodec.decode(in);
        }
        XLoper argc = BinaryCodec.decode(in);
        XLoper[] args = new XLoper[argc instanceof XLInt ? ((XLInt) argc).w : (int) ((XLNum) argc).num];
        for (int i = 0; i < args.length; i++)
          args[i] = BinaryCodec.decode(in);
        BinaryCodec.encode(execute(name.toString(), args), out);
        out.flush();
      }
    } catch (EOFException e) {
      // connection closed by the client
    } catch (IOException | RuntimeException e) {
      e.printStackTrace();
    }
  }

  private XLoper execute(String name, XLoper[] args) {
    try {
      return handler.execute(context.get(), name, args);
    } catch (RequestException e) {
      return new XLString(e.getMessage());
    } catch (Throwable e) {
      return new XLString(e.toString());
    }
  }
}
