/*
 * Builds the description of one function for GetFunctions from its method's XLFunction annotation
 * and parameter list. toXLoper renders it as a five-row key/value range.
 */
package jbridge.excel.org.boris.xlloop.reflect;

import java.lang.reflect.Method;

import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLString;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * Description of one registered function for the add-in's GetFunctions call.
 */
public class FunctionInformation {

  private final String name;
  private final String help;
  private final String category;
  private final String[] argNames;
  private final String[] argHelp;

  /**
   * From the method's @XLFunction; argument names are taken from "name - text" help entries.
   */
  public FunctionInformation(String name, Method m) {
    // Without the annotation, help and category are empty and each parameter falls back to its
    // reflected name.
    XLFunction f = m.getAnnotation(XLFunction.class);
    this.name = name;
    this.help = f == null ? "" : f.help();
    this.category = f == null ? "" : f.category();
    int n = m.getParameterCount();
    argNames = new String[n];
    argHelp = new String[n];
    for (int i = 0; i < n; i++) {
      // argHelp entries beyond the parameter count are ignored, and missing ones become "".
      argHelp[i] = f != null && i < f.argHelp().length ? f.argHelp()[i] : "";
      int k = argHelp[i].indexOf(" - ");
      // k > 0 requires text before the separator, so "rate - annual rate" gives the name "rate".
      // An entry without " - " is used whole after trimming, and an empty entry takes the
      // reflected parameter name, which is arg0, arg1 and so on unless the class was compiled with
      // parameter names.
      argNames[i] = k > 0 ? argHelp[i].substring(0, k).trim()
          : argHelp[i].isEmpty() ? m.getParameters()[i].getName() : argHelp[i].trim();
    }
  }

  public XLoper toXLoper() {
    XLoper[] helps = new XLoper[argHelp.length];
    for (int i = 0; i < helps.length; i++)
      helps[i] = new XLString(argHelp[i]);
    // A 5 x 2 row-major array puts the keys in the first column and the values in the second;
    // argumentText joins the names with commas, as in "rate,years", and argumentHelp is a nested
    // one-column range.
    return new XLArray(5, 2, new XLoper[] {
        new XLString("functionName"), new XLString(name),
        new XLString("functionHelp"), new XLString(help),
        new XLString("category"), new XLString(category),
        new XLString("argumentText"), new XLString(String.join(",", argNames)),
        new XLString("argumentHelp"), new XLArray(helps.length, 1, helps) });
  }
}
