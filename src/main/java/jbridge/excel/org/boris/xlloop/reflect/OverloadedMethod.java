/*
 * Chooses among the InstanceMethod overloads registered under one name. Each overload scores the
 * call's arguments, with trailing blank arguments ignored, and the highest-scoring overload runs.
 */
package jbridge.excel.org.boris.xlloop.reflect;

import java.util.ArrayList;
import java.util.List;

import jbridge.excel.org.boris.xlloop.IFunction;
import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.RequestException;
import jbridge.excel.org.boris.xlloop.xloper.XLMissing;
import jbridge.excel.org.boris.xlloop.xloper.XLNil;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

public class OverloadedMethod implements IFunction {

  private List<InstanceMethod> methods = new ArrayList<>();

  public void add(InstanceMethod m) {
    methods.add(m);
  }

  public XLoper execute(IFunctionContext context, XLoper[] in) throws RequestException {
    // skip any trailing Nil/Missing args
    int lastArg = in.length - 1;
    // lastArg ends as the index of the last argument that is neither Nil nor Missing, or -1 if all
    // are blank. For example, [a, b, Nil, Missing] gives 1.
    while (lastArg >= 0
        && (in[lastArg] instanceof XLNil || in[lastArg] instanceof XLMissing)) {
      lastArg--;
    }

    // Check for a match.
    InstanceMethod matched = null;
    double matchPercent = 0.0;
    for (InstanceMethod m : methods) {
      double mc = m.calcMatchPercent(in, lastArg);
      // Only scores above zero count, and a later method must beat the best score so far, so on a
      // tie the earlier-added method is kept.
      if (mc > 0.0 && mc > matchPercent) {
        matched = m;
        matchPercent = mc;
      }
    }
    if (matched != null) {
      // The whole argument array, blanks included, is passed on; lastArg only affects scoring.
      return matched.execute(context, in);
    } else {
      throw new RequestException("#Invalid args");
    }

  }

  /**
   * Throws IndexOutOfBoundsException if no method has been added.
   */
  public InstanceMethod getFirstMethod() {
    return methods.get(0);
  }

}
