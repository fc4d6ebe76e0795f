/*
 * Handles the add-in's built-in session calls. Initialize copies up to three string arguments into
 * the connection's FunctionContext and answers TRUE; every other name answers an empty value.
 * hasFunction reports the three names this handler claims.
 */
package jbridge.excel.org.boris.xlloop.handler;

import jbridge.excel.org.boris.xlloop.FunctionContext;
import jbridge.excel.org.boris.xlloop.IBuiltinFunctions;
import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.IFunctionHandler;
import jbridge.excel.org.boris.xlloop.xloper.XLBool;
import jbridge.excel.org.boris.xlloop.xloper.XLNil;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * The add-in's session calls: Initialize(user, host[, key]) stores the session data in the
 * connection's context; GetMenu and ExecuteCommand have nothing to do.
 */
public class BuiltinFunctionHandler implements IFunctionHandler {

  public XLoper execute(IFunctionContext context, String name, XLoper[] in) {
    // The instanceof check leaves any other IFunctionContext implementation untouched, and such a
    // call falls through to NIL.
    if (IBuiltinFunctions.INITIALIZE.equals(name) && context instanceof FunctionContext) {
      ((FunctionContext) context).setSession(arg(in, 0), arg(in, 1), arg(in, 2));
      return new XLBool(true);
    }
    return XLNil.NIL;
  }

  private static String arg(XLoper[] in, int i) {
    // Positions past the end give null, so Initialize(user, host) leaves the key null; a Missing
    // or Nil argument gives "" through its toString.
    return i < in.length ? in[i].toString() : null;
  }

  public boolean hasFunction(String name) {
    return IBuiltinFunctions.INITIALIZE.equals(name) || IBuiltinFunctions.GET_MENU.equals(name)
        || IBuiltinFunctions.EXEC_COMMAND.equals(name);
  }
}
