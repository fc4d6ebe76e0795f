/*
 * Declares name-based dispatch: hasFunction says whether a name is handled, and execute runs it.
 */
package jbridge.excel.org.boris.xlloop;

import jbridge.excel.org.boris.xlloop.xloper.XLoper;

public interface IFunctionHandler {

  public XLoper execute(IFunctionContext context, String name, XLoper[] in) throws RequestException;

  public boolean hasFunction(String name);
  
}
