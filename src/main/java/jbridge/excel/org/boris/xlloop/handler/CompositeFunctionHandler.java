/*
 * Chains function handlers in the order they were added. Both hasFunction and execute ask each
 * handler in turn whether it knows the name, so when several handlers share a name the earliest
 * added one always wins.
 */
package jbridge.excel.org.boris.xlloop.handler;

import java.util.ArrayList;
import java.util.List;

import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.IFunctionHandler;
import jbridge.excel.org.boris.xlloop.RequestException;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

public class CompositeFunctionHandler implements IFunctionHandler {

  private List<IFunctionHandler> handlers = new ArrayList<>();

  public void add(IFunctionHandler h) {
    handlers.add(h);
  }

  public void remove(IFunctionHandler h) {
    handlers.remove(h);
  }

  public XLoper execute(IFunctionContext context, String name, XLoper[] in)
      throws RequestException {
    for (IFunctionHandler h : handlers) {
      if (h.hasFunction(name))
        return h.execute(context, name, in);
    }
    // Reached only when no handler claims the name, which includes the case of an empty list.
    throw new RequestException("#Unknown function: " + name);
  }

  public boolean hasFunction(String name) {
    for (IFunctionHandler h : handlers) {
      if (h.hasFunction(name))
        return true;
    }
    return false;
  }

}
