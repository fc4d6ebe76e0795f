package jkr.parser.lib.server.functions;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jbridge.excel.org.boris.xlloop.FunctionServer;
import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.core.utils.converter.ArrayConverter;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.utils.ServerObjectConverter;

/**
 * Base of the server function classes: the cache of built objects and the helpers that shape
 * results for Excel. Every public static method of a registered subclass is an Excel function.
 */
public class ServerFunctions {

	/** Objects built by the functions, keyed by a caller-chosen id */
	protected static Map<String, Object> objectsComplex = Collections.synchronizedMap(new HashMap<String, Object>());

	/** Inputs used to build each object of objectsComplex */
	protected static Map<String, ObjectParams> objectComplexParams = Collections.synchronizedMap(new HashMap<String, ObjectParams>());

	/** If true, the server logs each call */
	public static boolean logEnabled = true;

	/** The running server; gives the session data of the current request */
	public static FunctionServer functionServer;

	/**
	 * Names and values of the inputs of a cached object.
	 */
	public static class ObjectParams {

		public final List<?> names;
		public final List<?> values;

		public ObjectParams(List<?> names, List<?> values) {
			this.names = names;
			this.values = values;
		}
	}

	/**
	 * True if an object is cached under id and was built from the same (deeply equal) values.
	 */
	protected static boolean exists(String id, List<?> values) {
		ObjectParams params = objectComplexParams.get(id);
		return objectsComplex.containsKey(id) && params != null
				&& Arrays.deepEquals(params.values.toArray(), values.toArray());
	}

	/**
	 * Inputs of the object cached under id as rows [name, value]; null if there are none.
	 */
	protected static Object getObjectParams(String id) {
		ObjectParams params = objectComplexParams.get(id);
		if (params == null)
			return null;
		Object[][] out = new Object[params.names.size()][];
		for (int i = 0; i < out.length; i++)
			out[i] = new Object[] { params.names.get(i), params.values.get(i) };
		return out;
	}

	@XLFunction(help = "convert a list or a map to an array, transposed if the flag is 1",
			argHelp = { "obj - data object", "transpose - if 1, the array is transposed" })
	public static Object _get(Object obj, Number transpose) throws ServerException {
		Object array = (obj instanceof List || obj instanceof Map) ? ServerObjectConverter.toArray(obj) : obj;
		if (transpose == null || transpose.intValue() < 1)
			return array;
		if (array instanceof Object[][])
			return transpose((Object[][]) array);
		if (array instanceof Object[])
			return new Object[][] { (Object[]) array };
		return array;
	}

	/**
	 * Replaces in place the elements equal to one of blanks with by.
	 */
	protected static void replace(Object[] x, List<?> blanks, Object by) {
		for (int i = 0; i < x.length; i++) {
			for (Object blank : blanks) {
				if (Objects.equals(x[i], blank)) {
					x[i] = by;
					break;
				}
			}
		}
	}

	protected static void replace(Object[][] x, List<?> blanks, Object by) {
		for (Object[] xi : x)
			replace(xi, blanks, by);
	}

	protected static Object[][] transpose(Object[][] x) {
		return ArrayConverter.transpose(x);
	}
}
