/*
 * Declares one callable that turns an array of argument values into a single result.
 */
package jbridge.excel.org.boris.xlloop;

import jbridge.excel.org.boris.xlloop.xloper.XLoper;

public interface IFunction {
  public XLoper execute(IFunctionContext context, XLoper[] in) throws RequestException;
}
