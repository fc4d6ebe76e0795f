/*
 * Builds a discrete subset of R^n from an options map and reads its point list back, as
 * spreadsheet functions exposed through the XLFunction annotation. set reads bounds, point counts
 * and a constraint from the map and hands them to a shared FactorySetDiscreteRn, which fills a set
 * built around a fresh TreeNode root. get takes an object and a key and returns the set's list of
 * points for the list-Rn key.
 */
package dalnero.lib.server.xlloop.functions.test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.lib.server.utils.ServerObjectConverter;

import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;

public class TestFunctions extends jkr.parser.lib.server.functions.test.TestFunctions {
	
	/**
	 * These key names are read from the params map by set and matched against the key argument by
	 * get.
	 */
	public static String KEY_XMIN = "x-min";
	
	public static String KEY_XMAX = "x-max";
	
	public static String KEY_POINTS = "point-count";
	
	public static String KEY_CONSTRAINT = "set-constraint";
	
	public static String KEY_LISTRN = "list-Rn";
	
	// =========================
	// 		TESTS
	// =========================
	
	private static IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySet = new FactorySetDiscreteRn<>();
	
	@XLFunction(category="AC.test", help="build a set object which models a subset of Rn set", argHelp = { 
		"params - parameters of the set with keys (x-min, x-max, point-count, set-constraint)"
	})
	public static ISetDiscreteRn<ITreeNode<List<Double>>> set(Map<String,Object> params) {
		// The set is created empty around a new root node, and buildSet fills it in place, so the
		// same object is returned to the caller.
		ITreeNode<List<Double>> root = new TreeNode<>();
		ISetDiscreteRn<ITreeNode<List<Double>>> set = new SetDiscreteRn<>(root);
		
		// process params
		List<Double> xmin = ServerObjectConverter.toDouble(toList(params.get(KEY_XMIN)));
		// toList lets one dimension be given as a plain number: an x-min of 0 becomes the
		// one-element list [0.0].
		List<Double> xmax = ServerObjectConverter.toDouble(toList(params.get(KEY_XMAX)));
		List<Integer> npoints = ServerObjectConverter.toInteger(toList(params.get(KEY_POINTS)));
		// A value of any other type fails this cast with ClassCastException, while a missing entry
		// passes on as null.
		IConstraintX<List<Double>> xconstraint = (IConstraintX<List<Double>>) params.get(KEY_CONSTRAINT);
		
		factorySet.buildSet(set, xmin, xmax, npoints, xconstraint);
		return set;
	}
	
	@XLFunction(category="AC.test", help="get tested object fields", argHelp = { 
			"obj - output object which fields are retrieved",
			"key - reference key to retrieve the output object field"
	})
	public static Object get(Object obj, String key) {
		// Only a discrete Rn set with the list-Rn key gives a value, and every other object or key
		// returns null rather than failing.
		if (obj instanceof ISetDiscreteRn) {
			ISetDiscreteRn<ITreeNode<List<Double>>> set = (ISetDiscreteRn)obj;
			if (key.equals(KEY_LISTRN)) {
				return set.getListRn();
			} else {
				return null;
			}	
		} else {
			return null;
		}
	}
	
	// =================================
	//			UTILS
	// =================================
	
	/**
	 * Generate a list from a number or a list input
	 */
	private static List<Number> toList(Object x) {
		// A value that is neither a Number nor a List fails the cast with ClassCastException,
		// while null passes through as null.
		return x instanceof Number ? Arrays.asList((Number)x) : (List)x;
	}
}
