/*
 * Converts between Excel values and Java objects for reflective calls. match scores how well a
 * value fits a parameter type, and toJava converts by the same rules, recursing through toArray
 * and toList for ranges. toXLoper turns a result back into a cell or range. Objects with no Excel
 * form are stored in ObjectRegistry and sent as key strings, which match and toJava look up again
 * when they come back as arguments.
 */
package jbridge.excel.org.boris.xlloop.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jbridge.excel.org.boris.xlloop.xloper.XLArray;
import jbridge.excel.org.boris.xlloop.xloper.XLBool;
import jbridge.excel.org.boris.xlloop.xloper.XLError;
import jbridge.excel.org.boris.xlloop.xloper.XLInt;
import jbridge.excel.org.boris.xlloop.xloper.XLNil;
import jbridge.excel.org.boris.xlloop.xloper.XLNum;
import jbridge.excel.org.boris.xlloop.xloper.XLString;
import jbridge.excel.org.boris.xlloop.xloper.XLoper;

/**
 * Converts Excel values to method parameters and results back to Excel values. Strings that are
 * registry keys stand for their objects; results Excel cannot hold are registered.
 */
public class XLoperConverter {

  /**
   * How well x fits type t: 1 exactly, 0.5 with a conversion, 0 not at all.
   */
  public static double match(XLoper x, Type t) {
    // Boxing lets an int parameter be compared as Integer, so one set of checks covers primitives
    // and wrappers.
    Class<?> c = box(rawClass(t));
    // many is true for arrays and for any type an ArrayList can be assigned to (List, Collection,
    // Object and so on), where a single value can fill a one-element range.
    boolean many = c.isArray() || c.isAssignableFrom(ArrayList.class);
    switch (x.type) {
    case XLoper.xlTypeNum:
    case XLoper.xlTypeInt:
      return (Number.class.isAssignableFrom(c) || c == Object.class) ? 1
          : (c == Boolean.class || c == String.class || many) ? 0.5 : 0;
    case XLoper.xlTypeBool:
      return (c == Boolean.class || c == Object.class) ? 1
          : (Number.class.isAssignableFrom(c) || c == String.class || many) ? 0.5 : 0;
    case XLoper.xlTypeStr:
      // The registry lookup comes first, so a key string scores 1 against its object's type.
      Object obj = ObjectRegistry.get(((XLString) x).str);
      if (obj != null && c.isInstance(obj))
        return 1;
      return c == String.class || c == Object.class ? 1 : many ? 0.5 : 0;
    case XLoper.xlTypeMulti:
      XLArray a = (XLArray) x;
      if (many || c == Object.class)
        return 1;
      // A one-cell range scores 0.9 times its element, so 0.9 or 0.45, ranking below the same
      // value passed as a scalar.
      return a.array.length == 1 ? 0.9 * match(a.array[0], t) : 0;
    case XLoper.xlTypeSRef:
      return 0;
    default:
      // Missing, Nil and error values fit any type; toJava gives them the type's default.
      return 1;
    }
  }

  public static Object toJava(XLoper x, Type t) {
    Class<?> raw = rawClass(t);
    Class<?> c = box(raw);
    switch (x.type) {
    case XLoper.xlTypeNum:
    case XLoper.xlTypeInt:
      // An XLInt is widened to double so both numeric types take the same casts.
      double d = x instanceof XLNum ? ((XLNum) x).num : ((XLInt) x).w;
      // The casts truncate toward zero, so 2.7 gives 2; (short) narrows through int and wraps, so
      // 40000.0 gives -25536.
      if (c == Integer.class) return (int) d;
      if (c == Long.class) return (long) d;
      if (c == Float.class) return (float) d;
      if (c == Short.class) return (short) d;
      if (c == Boolean.class) return d != 0;
      if (c == String.class) return x.toString();
      // This catches Double, Number and Object; Byte and Character fall to the fallback at the
      // end.
      if (c.isAssignableFrom(Double.class)) return d;
      break;
    case XLoper.xlTypeBool:
      boolean b = ((XLBool) x).bool;
      if (c.isAssignableFrom(Boolean.class)) return b;
      if (c == String.class) return x.toString();
      // This re-enters the numeric branch with 1 or 0, so TRUE to an int parameter gives 1.
      if (Number.class.isAssignableFrom(c)) return toJava(new XLNum(b ? 1 : 0), t);
      break;
    case XLoper.xlTypeStr:
      String s = ((XLString) x).str;
      Object obj = ObjectRegistry.get(s);
      // For an Object parameter a registry key becomes its object, while any other string stays a
      // string.
      if (obj != null && c.isInstance(obj)) return obj;
      if (c.isAssignableFrom(String.class)) return s;
      if (Number.class.isAssignableFrom(c)) {
        try {
          // Surrounding spaces are trimmed, so " 42 " to an int parameter gives 42.
          return toJava(new XLNum(Double.parseDouble(s.trim())), t);
        } catch (NumberFormatException e) {
          // Unparseable text gives NaN for double parameters, and 0 for other primitives or null
          // for their wrappers.
          return c == Double.class ? Double.NaN : defaultValue(raw);
        }
      }
      break;
    case XLoper.xlTypeMulti:
      XLArray a = (XLArray) x;
      if (c.isArray())
        return toArray(a, t, c);
      if (c == Object.class)
        return toList(a, a.rows > 1 && a.columns > 1 ? List.class : Object.class);
      if (c.isAssignableFrom(ArrayList.class))
        return toList(a, t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class);
      return a.array.length == 1 ? toJava(a.array[0], t) : null;
    default:
      // Missing, Nil, error and reference values give 0 or false for primitives and null
      // otherwise.
      return defaultValue(raw);
    }
    // a scalar where a range is expected: one element
    if (c.isArray() || c.isAssignableFrom(ArrayList.class))
      return toJava(new XLArray(1, 1, new XLoper[] { x }), t);
    // Other mismatches, such as a number to a Byte parameter, give the same default.
    return defaultValue(raw);
  }

  private static Object toArray(XLArray a, Type t, Class<?> c) {
    // A generic component type is kept so nested element types, as in List<String>[], still reach
    // the conversion.
    Type ct = t instanceof GenericArrayType ? ((GenericArrayType) t).getGenericComponentType() : c.getComponentType();
    Class<?> cc = rawClass(ct);
    boolean rows = cc.isArray() || List.class.isAssignableFrom(cc);
    // An array or List component reads the range row by row: 3 x 2 to double[][] gives three
    // double[] of two. Otherwise all cells are read flat in row-major order: 3 x 2 to double[]
    // gives six.
    int n = rows ? a.rows : a.array.length;
    Object out = Array.newInstance(cc, n);
    for (int i = 0; i < n; i++)
      Array.set(out, i, toJava(rows ? row(a, i) : a.array[i], ct));
    return out;
  }

  private static List<Object> toList(XLArray a, Type et) {
    // a generic element type takes a table as rows
    if (et instanceof TypeVariable && a.rows > 1 && a.columns > 1)
      et = List.class;
    // As in toArray, an array or List element type takes one row per element, and any other type
    // takes one cell per element.
    Class<?> ec = rawClass(et);
    boolean rows = ec.isArray() || List.class.isAssignableFrom(ec);
    List<Object> out = new ArrayList<>();
    for (int i = 0; i < (rows ? a.rows : a.array.length); i++)
      out.add(toJava(rows ? row(a, i) : a.array[i], et));
    return out;
  }

  private static XLArray row(XLArray a, int i) {
    // Row i covers flat indices i * columns up to (i + 1) * columns - 1, so row 1 of a 3-column
    // range is elements 3 to 5.
    return new XLArray(1, a.columns, Arrays.copyOfRange(a.array, i * a.columns, (i + 1) * a.columns));
  }

  /**
   * Excel value of a result: scalars as they are, arrays and lists as ranges (one column, or rows
   * of nested ones), other objects (maps, sets, models) as registry keys.
   */
  public static XLoper toXLoper(Object obj) {
    // Results that are already Excel values are returned as they are.
    if (obj instanceof XLoper)
      return (XLoper) obj;
    if (!isRange(obj))
      return toCell(obj);
    List<Object> items = asList(obj);
    // An empty list or array gives an empty value instead of a 0-row range.
    if (items.isEmpty())
      return XLNil.NIL;
    List<List<Object>> rows = new ArrayList<>();
    int cols = 1;
    for (Object item : items) {
      // Each item becomes one row: a nested list or array spreads across columns, and a scalar
      // takes one cell, so [1, 2, 3] becomes a 3 x 1 column.
      List<Object> row = isRange(item) ? asList(item) : Arrays.asList(item);
      rows.add(row);
      cols = Math.max(cols, row.size());
    }
    XLoper[] array = new XLoper[rows.size() * cols];
    for (int i = 0; i < rows.size(); i++)
      for (int j = 0; j < cols; j++)
        array[i * cols + j] = j < rows.get(i).size() ? toCell(rows.get(i).get(j)) : XLNil.NIL;
    return new XLArray(rows.size(), cols, array);
  }

  private static XLoper toCell(Object obj) {
    if (obj == null)
      return XLNil.NIL;
    if (obj instanceof Number) {
      double d = ((Number) obj).doubleValue();
      // NaN and infinities have no Excel number, so they become #NUM!.
      return Double.isNaN(d) || Double.isInfinite(d) ? new XLError(XLError.NUM) : new XLNum(d);
    }
    if (obj instanceof Boolean)
      return new XLBool((Boolean) obj);
    if (obj instanceof String || obj instanceof Character || obj instanceof Enum)
      return new XLString(obj.toString());
    // Anything else is stored, and its key string is sent, such as "HashMap@1" from
    // ObjectRegistry's simple-name-and-counter form.
    return new XLString(ObjectRegistry.put(obj));
  }

  private static boolean isRange(Object obj) {
    // Primitive arrays count as ranges as well, and null does not.
    return obj instanceof List || (obj != null && obj.getClass().isArray());
  }

  private static List<Object> asList(Object obj) {
    if (obj instanceof List)
      return new ArrayList<>((List<?>) obj);
    List<Object> list = new ArrayList<>();
    // Reflective access boxes the elements of primitive arrays, so an int[] becomes a list of
    // Integer.
    for (int i = 0; i < Array.getLength(obj); i++)
      list.add(Array.get(obj, i));
    return list;
  }

  private static Class<?> rawClass(Type t) {
    if (t instanceof Class)
      return (Class<?>) t;
    if (t instanceof ParameterizedType)
      return rawClass(((ParameterizedType) t).getRawType());
    if (t instanceof GenericArrayType)
      return Array.newInstance(rawClass(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
    // A type variable takes its first bound, so <T extends Number> reduces to Number and an
    // unbounded one to Object.
    if (t instanceof TypeVariable)
      return rawClass(((TypeVariable<?>) t).getBounds()[0]);
    // A wildcard takes its upper bound, which is Object for "?" and for "? super X".
    if (t instanceof WildcardType)
      return rawClass(((WildcardType) t).getUpperBounds()[0]);
    return Object.class;
  }

  private static Class<?> box(Class<?> c) {
    // Reading the only element of a new one-element primitive array yields the boxed zero value,
    // whose class is the wrapper, so int becomes Integer.
    return c.isPrimitive() ? Array.get(Array.newInstance(c, 1), 0).getClass() : c;
  }

  private static Object defaultValue(Class<?> c) {
    // The same read gives 0, false or the zero char as the default for a primitive parameter.
    return c.isPrimitive() ? Array.get(Array.newInstance(c, 1), 0) : null;
  }
}
