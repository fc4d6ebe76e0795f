/*
 * Maximises a spreadsheet-supplied function over a box [a, b] through three entry points of
 * growing depth. They are a line search, an unconstrained search that drives a line solver, and a
 * constrained search that drives an unconstrained one. Each entry point picks solver methods by
 * name from the params map, with defaults, and copies the numeric params into the outermost
 * solver. It then runs that solver and returns it. The returned solver is the handle later passed
 * to get, so a solve call must come before get.
 */
package dalnero.lib.server.xlloop.functions.math.optim;

import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.parser.lib.server.exception.ServerException;

import dalnero.iLib.math.optim.maxf.ISolver;
import dalnero.iLib.math.optim.maxf.constrained.ConstrainedSolverMethod;
import dalnero.iLib.math.optim.maxf.constrained.IConstrainedSolver;
import dalnero.iLib.math.optim.maxf.line.ILineSolver;
import dalnero.iLib.math.optim.maxf.line.LineSolverMethod;
import dalnero.iLib.math.optim.maxf.unconstrained.IUnconstrainedSolver;
import dalnero.iLib.math.optim.maxf.unconstrained.UnconstrainedSolverMethod;
import dalnero.lib.math.optim.maxf.constrained.ConstrainedSolver;
import dalnero.lib.math.optim.maxf.line.LineSolver;
import dalnero.lib.math.optim.maxf.unconstrained.UnconstrainedSolver;
import dalnero.lib.server.xlloop.functions.JMathFunctions;

public class MaxFFunctions extends JMathFunctions {

	/**
	 * Map keys whose String values name the solver method at each level. Numeric values in the
	 * same map are treated as tuning parameters.
	 */
	public static final String METHOD_LINE = "method-line";
	public static final String METHOD_UNCONSTRAINED = "method-unconstrained";
	public static final String METHOD_CONSTRAINED = "method-constrained";

	/**
	 * Keys accepted by get, compared ignoring case.
	 */
	public static final String KEY_SOLUTION = "solution";
	public static final String KEY_SUMMARY = "iteration-summary";

	// args: F, a, b, lineParams			-> line-solver
	// args: F, x0, a, b, unconstrParams  -> unconstrained-solver
	// args: F, G, x0, a, b, constrParams -> constrained-solver
	
	@XLFunction( category="AC.math.optim",
			help = "function optimization over a straight line [a, b]",
			argHelp = {"F - optimized function",
					"a - left bound",
					"b - right bound",
					"params - optimization parameters"} )
	public static ILineSolver line(
			IFunctionX<List<Double>,Double> F, List<Double> a, List<Double> b,
			Map<String, Object> params
			) 	throws ServerException {

		ILineSolver solver = getLineSolver(params);

		// all numeric parameters
		for(String name : params.keySet()){
			Object value = params.get(name);
			if(value instanceof Number){
				solver.setParameter(name, (Number) value);				
			}
		}
		
		// The search's return value is discarded and the solver itself is returned. get later asks
		// it for the solution.
		solver.getArgMaxFLineSearch(F, a, b);			
		return solver;
	}	
	
	@XLFunction( category="AC.math.optim",
			help = "functon unconstrained optimization bounded by rectangular [a, b]",
			argHelp = {"F - optimized function",
					"x0 - initial point",
					"a - left bound",
					"b - right bound",
					"params - optimization parameters"} )
	public static IUnconstrainedSolver unconstrained(
			IFunctionX<List<Double>,Double> F, List<Double> x0, 
			List<Double> a, List<Double> b,
			Map<String, Object> params
			) 	throws ServerException {

		ILineSolver lineSolver = getLineSolver(params);
		IUnconstrainedSolver solver = getUnconstrainedSolver(params);
		// The line solver is attached before the search runs. The numeric params below go only to
		// the unconstrained solver, not to this line solver.
		solver.setLineSolver(lineSolver);
		
		// all numeric parameters
		for(String name : params.keySet()){
			Object value = params.get(name);
			if(value instanceof Number){
				solver.setParameter(name, (Number) value);				
			}
		}
		
		solver.getArgMax(F, x0, a, b);			
		return solver;
	}	
	
	@XLFunction( category="AC.math.optim",
			help = "functon constrained optimization bounded by rectangular [a, b]",
			argHelp = {"F - optimized function",
					"G - list of constraint functions",
					"x0 - initial point",
					"a - left bound",
					"b - right bound",
					"params - optimization parameters"} )
	public static IConstrainedSolver constrained(					
			IFunctionX<List<Double>,Double> F, List<IFunctionX<List<Double>,Double>> G,
			List<Double> x0, List<Double> a, List<Double> b,
			Map<String, Object> params
			) 	throws ServerException {
		
		ILineSolver lineSolver = getLineSolver(params);
		IUnconstrainedSolver unconstrainedSolver = getUnconstrainedSolver(params);
		unconstrainedSolver.setLineSolver(lineSolver);
				
		IConstrainedSolver solver = getConstrainedSolver(params);
		// Solvers are chained from the innermost out: the line solver goes into the unconstrained
		// solver, and that goes into the constrained one. The loop below sets numeric params only
		// on the constrained solver.
		solver.setUnconstrainedSolver(unconstrainedSolver);
		
		// all numeric parameters
		for(String name : params.keySet()){
			Object value = params.get(name);
			if(value instanceof Number){
				solver.setParameter(name, (Number) value);				
			}
		}
		
		solver.getArgMax(F, G, x0, a, b);			
		return solver;
	}				
	
	@XLFunction( category="AC.math.optim",
			help = "get results of function optimization solution",
			argHelp = {"solver - optimization solver (ISolver object)",
					"key - the reference key for the field"} )
	public static Object get(ISolver solver, String key) throws ServerException {
		
		// Because case is ignored, SOLUTION also matches. A key matching neither constant returns
		// null.
		if(key.equalsIgnoreCase(KEY_SOLUTION)){
			return solver.getSolution();			
		}
		
		if(key.equalsIgnoreCase(KEY_SUMMARY)){
			return solver.getIterationSummary();			
		}
			
		return null;
	}		
	
	private static ILineSolver getLineSolver(Map<String, Object> params){

		// When the key is absent, the BACKTRACKING label is used. A present value that is not a
		// String throws ClassCastException at the cast.
		String method = params.containsKey(METHOD_LINE) ? 
				(String) params.get(METHOD_LINE) : LineSolverMethod.BACKTRACKING.getLabel();
		LineSolverMethod _method = LineSolverMethod.getLineSearchMethod(method);
		return LineSolver.newInstance(_method);
	}
	
	private static IUnconstrainedSolver getUnconstrainedSolver(Map<String, Object> params){

		// When the key is absent, the GAUSS_SEIDEL label is used. The label is then mapped back to
		// its enum constant and handed to the factory method.
		String method = params.containsKey(METHOD_UNCONSTRAINED) ? 
				(String) params.get(METHOD_UNCONSTRAINED) : 
					UnconstrainedSolverMethod.GAUSS_SEIDEL.getLabel();
		UnconstrainedSolverMethod _method = UnconstrainedSolverMethod.getUnconstrainedSolverMethod(method);
		return UnconstrainedSolver.newInstance(_method);
	}
	
	private static IConstrainedSolver getConstrainedSolver(Map<String, Object> params){

		// Defaults to the BARRIER label and follows the same label-to-enum-to-solver path as the
		// two helpers above.
		String method = params.containsKey(METHOD_CONSTRAINED) ? 
				(String) params.get(METHOD_CONSTRAINED) : 
					ConstrainedSolverMethod.BARRIER.getLabel();
		ConstrainedSolverMethod _method = ConstrainedSolverMethod.getConstrainedSolverMethod(method);
		return ConstrainedSolver.newInstance(_method);
	}

	
}
