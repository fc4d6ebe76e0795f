/*
 * Registers the public static methods of given classes under prefix plus method name and serves
 * calls through a FunctionMap. addMethods puts all methods of one name into one OverloadedMethod,
 * registered with the map only once. It also remembers the overload with the most parameters,
 * which getFunctions uses to describe that name. execute and hasFunction pass straight to the map.
 */
package jbridge.excel.org.boris.xlloop.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.FunctionMap;
import jbridge.excel.org.boris.xlloop.IFunctionContext;
import jbridge.excel.org.boris.xlloop.IFunctionHandler;
import jbridge.excel.org.boris.xlloop.RequestException;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * Serves the public static methods of classes, each as prefix + method name; methods of the same
 * name are overloads of one function.
 */
public class ReflectFunctionHandler implements IFunctionHandler {

  private final FunctionMap functions = new FunctionMap();
  /**
   * Insertion order is kept, so getFunctions lists names in the order they were first registered.
   */
  private final Map<String, OverloadedMethod> methods = new LinkedHashMap<>();
  /** the overload with most parameters, which describes the function */
  private final Map<String, InstanceMethod> longest = new LinkedHashMap<>();

  public void addMethods(String prefix, Class<?> c) {
    // getMethods includes inherited public methods, so static methods of superclasses are
    // registered too; instance and synthetic methods are skipped.
    for (Method m : c.getMethods()) {
      if (!Modifier.isStatic(m.getModifiers()) || m.isSynthetic())
        continue;
      String name = prefix + m.getName();
      InstanceMethod im = new InstanceMethod(m);
      // Only the first overload of a name creates and registers the OverloadedMethod; later ones
      // are added to the same object through this map.
      if (!methods.containsKey(name)) {
        methods.put(name, new OverloadedMethod());
        functions.add(name, methods.get(name));
      }
      methods.get(name).add(im);
      // The strict less-than keeps the earlier method when parameter counts tie, and getMethods
      // returns methods in no particular order.
      if (!longest.containsKey(name) || longest.get(name).getMethod().getParameterCount() < m.getParameterCount())
        longest.put(name, im);
    }
  }

  public List<FunctionInformation> getFunctions() {
    List<FunctionInformation> out = new ArrayList<>();
    // Each name yields one description, taken from its longest overload rather than one per
    // overload.
    for (Map.Entry<String, InstanceMethod> e : longest.entrySet())
      out.add(new FunctionInformation(e.getKey(), e.getValue().getMethod()));
    return out;
  }

  public XLoper execute(IFunctionContext context, String name, XLoper[] in) throws RequestException {
    return functions.execute(context, name, in);
  }

  public boolean hasFunction(String name) {
    return functions.hasFunction(name);
  }
}
