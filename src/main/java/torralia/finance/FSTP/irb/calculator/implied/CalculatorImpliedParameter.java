package torralia.finance.FSTP.irb.calculator.implied;

import java.util.ArrayList;
import java.util.List;

import torralia.finance.FSTP.calculator.CalculatorFSTP;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.line.ILineSolver;
import dalnero.lib.math.optim.maxf.line.BinarySearch;

/**
 * 
 * {@code CalculatorImpliedParameter}
 *
 */

public class CalculatorImpliedParameter extends CalculatorFSTP {

	
	/**
	 * Implements quadratic function, with maximised value at zero
	 *  
	 */
	private static class QuadF implements IFunctionX<Double, Double> {

		private double F0;
		private IFunctionX<Double, Double> F;

		private QuadF(IFunctionX<Double, Double> F, double F0) {
			this.F = F;
			this.F0 = F0;
		}
		
		@Override
		public Double value(Double x) {
			double v = F.value(x);
			// The negated squared gap to F0 peaks at 0 exactly where F(x) equals F0, so maximising
			// it solves F(x) = F0. For example, F(x)=3 and F0=5 give -4.
			return -(v-F0)*(v-F0);
		}

		@Override
		public void setParameter(String name, Object value) throws ClassCastException {
			F.setParameter(name, value);
		}

		@Override
		public Object getParameter(String name) {
			return F.getParameter(name);
		}
		
	}

	/**
	 * {@code ILineSolver} for maximisation the quadratic function
	 */
	private ILineSolver solver = new BinarySearch();
	
	/**
	 * Solves for implied parameter (with numerical method for line search)
	 * @param F is function of x, having a given parameter
	 * @param F0 is a given value
	 * @param a is a min limit of the parameter's value
	 * @param b is a max limit of the parameter's value
	 * @return the given parameter value
	 */
	public double solveForImpliedParameter(IFunctionX<Double, Double> F, double F0, double a, double b) {
		
		QuadF F2 = new QuadF(F, F0);
		// If F never reaches F0 inside [a, b], the result is the solver's best point, not an exact
		// solution.
		return solver.getArgMaxFLineSearch(F2, a, b);
		
	}

	/**
	 * Solves for implied parameter (with numerical method for line search)
	 * @param F is function of x, having a given parameter
	 * @param F0 is a given value
	 * @param a is a min limit of the parameter's value
	 * @param b is a max limit of the parameter's value
	 * @return the given parameters' values
	 */
	@SuppressWarnings("unchecked")
	public List<Object> solveForImpliedParameter(IFunctionX<Double, Double> F, List<Object> F0, double a, double b) {
	
		List<Object> x = new ArrayList<>();
		
		// Nested lists are solved recursively, so the output mirrors their nesting. Entries that
		// are neither numbers nor lists are dropped, which shifts later positions.
		for (Object F0i: F0) {
			
			if (F0i instanceof Number) {
				QuadF F2 = new QuadF(F, ((Number)F0i).doubleValue());
				Double xi = solver.getArgMaxFLineSearch(F2, a, b);	
				x.add(xi);
			} else if (F0i instanceof List<?>) {
				List<Object> xi = solveForImpliedParameter(F, (List<Object>)F0i, a, b);
				x.add(xi);
			}
		}
		
		return x;
		
	}

	
}
