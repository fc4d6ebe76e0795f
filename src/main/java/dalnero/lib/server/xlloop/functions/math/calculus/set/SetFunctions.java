/*
 * Builds discrete subsets of Rn from a parameter map and reads their point lists back. build
 * creates an empty tree root and wraps it in a discrete set. It then lets the factory fill the set
 * from bounds, point counts and a constraint, and returns it inside a SetWrapper. get takes that
 * wrapper and a key, so build must run first.
 */
package dalnero.lib.server.xlloop.functions.math.calculus.set;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.general.SetWrapper;
import jkr.parser.lib.server.utils.ServerObjectConverter;

import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;
import dalnero.lib.server.xlloop.functions.JMathFunctions;

public class SetFunctions extends JMathFunctions {

	/**
	 * Keys that build reads from the params map and that get matches exactly, including case.
	 */
	public static String KEY_XMIN = "x-min";
	public static String KEY_XMAX = "x-max";
	public static String KEY_POINTS = "point-count";
	public static String KEY_CONSTRAINT = "set-constraint";
	public static String KEY_LISTRN = "list-Rn";

	/**
	 * One factory instance shared by every build call.
	 */
	private static IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySet = new FactorySetDiscreteRn<>();	
	
	@XLFunction( category="AC.math.set",
			help = "build a set object which models a subset of Rn set",
			argHelp = "params - parameters of the set with keys (x-min, x-max, point-count, set-constraint)" )
	public static 	SetWrapper build(Map<String, Object> params
			) throws ServerException {
		
		// The set starts from a fresh root, so each build call works on its own empty structure
		// before the factory fills it.
		ITreeNode<List<Double>> root = new TreeNode<>();					
		ISetDiscreteRn<ITreeNode<List<Double>>> set = new SetDiscreteRn<>(root);		
		
		// Each bound may be a single number or a list. toList turns a number like 2.5 into the
		// one-element list [2.5], so a one-dimensional set can be given with scalars.
		List<Double> xmin = ServerObjectConverter.toDouble(toList(params.get( KEY_XMIN)));
		List<Double> xmax = ServerObjectConverter.toDouble(toList(params.get( KEY_XMAX)));
		List<Integer> npoints = ServerObjectConverter.toInteger(toList(params.get(KEY_POINTS)));
		// A present value that is not an IConstraintX makes this cast throw ClassCastException.
		@SuppressWarnings("unchecked")
		IConstraintX<List<Double>> xconstraint = (IConstraintX<List<Double>>) params.get(KEY_CONSTRAINT);
		
		factorySet.buildSet(set, xmin, xmax, npoints, xconstraint);
		
		return new SetWrapper(set);
	}	
	
	@XLFunction( category="AC.math.set",
			help = "get set object fields",
			argHelp = {"set - the set object", "key - the key to retrieve set field; keys={list-Rn}"} )
	public static 	Object get(SetWrapper set, String key
			) throws ServerException {
		
				
		// Only list-Rn is recognised, and the match is case-sensitive. Any other key returns null.
		if(key.equals(KEY_LISTRN)){
			return set.getSet().getListRn();			
		}
		
		return null;
	}	
	
	/**
	 * A null value passes through as null. A value that is neither a Number nor a List throws
	 * ClassCastException at the cast.
	 */
	private static List<Number> toList(Object x){
		return (x instanceof Number) ? Arrays.asList((Number) x) : (List<Number>) x;		
	}

}
