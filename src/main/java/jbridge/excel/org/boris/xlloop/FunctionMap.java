/*
 * Keeps IFunction objects in a hash map keyed by exact name and sends each execute call to the one
 * registered under that name. Adding an existing name replaces the old function, and an unknown
 * name fails with a RequestException.
 */
package jbridge.excel.org.boris.xlloop;

import java.util.HashMap;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.xloper.XLoper;

public class FunctionMap implements IFunctionHandler {

  private Map functions = new HashMap();

  public void add(String name, IFunction f) {
    functions.put(name, f);
  }

  public void remove(String name) {
    functions.remove(name);
  }

  public void clear() {
    functions.clear();
  }

  public XLoper execute(IFunctionContext context, String name, XLoper[] args) throws RequestException {
    IFunction f = (IFunction)functions.get(name);
    // A name that was never added, or was removed, gives null from the map and is reported as a
    // RequestException naming it.
    if (f == null)
      throw new RequestException("Unknown function: " + name);

    return f.execute(context, args);
  }

  public boolean hasFunction(String name) {
    return functions.containsKey(name);
  }

}
