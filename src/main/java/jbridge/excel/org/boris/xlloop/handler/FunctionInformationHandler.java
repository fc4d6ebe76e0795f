/*
 * Collects FunctionInformation entries handed in by callers and answers GetFunctions with them as
 * a single column, where each cell is the key/value range built by toXLoper.
 */
package jbridge.excel.org.boris.xlloop.handler;

import java.util.ArrayList;
import java.util.List;

import jbridge.excel.org.boris.xlloop.IBuiltinFunctions;
import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.IFunctionHandler;
import jbridge.excel.org.boris.xlloop.reflect.FunctionInformation;
import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * Answers GetFunctions with one entry (a key/value range) per function.
 */
public class FunctionInformationHandler implements IFunctionHandler {

  /**
   * Entries stay in the order they were added, and duplicates are kept; the reply lists them in
   * that order.
   */
  private final List<FunctionInformation> functions = new ArrayList<>();

  public void add(List<FunctionInformation> infos) {
    functions.addAll(infos);
  }

  public XLoper execute(IFunctionContext context, String name, XLoper[] in) {
    // The reply is rebuilt on each call and ignores the name and arguments; with no entries it is
    // a 0 x 1 range.
    XLoper[] array = new XLoper[functions.size()];
    for (int i = 0; i < array.length; i++)
      array[i] = functions.get(i).toXLoper();
    return new XLArray(array.length, 1, array);
  }

  public boolean hasFunction(String name) {
    return IBuiltinFunctions.GET_FUNCTIONS.equals(name);
  }
}
