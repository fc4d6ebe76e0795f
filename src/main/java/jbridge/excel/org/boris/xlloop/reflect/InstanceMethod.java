/*
 * Wraps one static method so it can be scored against Excel arguments and called with them.
 * calcMatchPercent lets an overload chooser rank candidates. execute converts each argument with
 * XLoperConverter, invokes the method with a null receiver and converts the result back.
 * Conversion or invocation failures become RequestException.
 */
package jbridge.excel.org.boris.xlloop.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import jbridge.excel.org.boris.xlloop.IFunction;
import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.RequestException;
import jbridge.excel.org.boris.xlloop.xloper.XLMissing;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * One public static method called with Excel arguments.
 */
public class InstanceMethod implements IFunction {

  private final Method method;
  private final Type[] types;

  public InstanceMethod(Method method) {
    this.method = method;
    // Generic parameter types keep element types such as List<String>, which the converter uses
    // for the elements of a range.
    this.types = method.getGenericParameterTypes();
  }

  public Method getMethod() {
    return method;
  }

  /**
   * Score of the arguments up to lastArg: 0 if they do not fit, 1 for a full exact match; fewer
   * arguments than parameters score lower.
   */
  public double calcMatchPercent(XLoper[] args, int lastArg) {
    // More arguments than parameters rule this overload out.
    if (lastArg + 1 > types.length)
      return 0;
    // The 0.01 seed keeps a zero-parameter method called with no arguments at 0.01 / 0.01 = 1
    // instead of 0 / 0.
    double score = 0.01;
    for (int i = 0; i <= lastArg; i++) {
      double m = XLoperConverter.match(args[i], types[i]);
      if (m == 0)
        return 0;
      score += m;
    }
    // For 3 parameters and two exact arguments the score is (0.01 + 1 + 1) / 3.01, about 0.67; all
    // three exact gives 3.01 / 3.01 = 1.
    return score / (types.length + 0.01);
  }

  public XLoper execute(IFunctionContext context, XLoper[] in) throws RequestException {
    Object[] args = new Object[types.length];
    for (int i = 0; i < args.length; i++)
      args[i] = XLoperConverter.toJava(i < in.length ? in[i] : XLMissing.MISSING, types[i]);
    try {
      return XLoperConverter.toXLoper(method.invoke(null, args));
    } catch (InvocationTargetException e) {
      Throwable t = e.getCause();
      // A checked exception with a message reports just the message; runtime exceptions and errors
      // report toString, for example "java.lang.ArithmeticException: / by zero".
      throw new RequestException(t.getMessage() != null && t instanceof Exception
          && !(t instanceof RuntimeException) ? t.getMessage() : t.toString());
    } catch (IllegalAccessException | IllegalArgumentException e) {
      throw new RequestException(e.toString());
    }
  }
}
