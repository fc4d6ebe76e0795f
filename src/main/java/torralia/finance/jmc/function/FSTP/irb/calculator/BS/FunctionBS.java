/*
 * Provides the shared base for Black-Scholes formula functions. It holds one calculator and six
 * model inputs, which subclasses fill from their argument list before they call the calculator.
 * Because the inputs are instance fields, each evaluation overwrites the values left by the
 * previous one.
 */
package torralia.finance.jmc.function.FSTP.irb.calculator.BS;

import torralia.finance.FSTP.irb.calculator.price.CalculatorBlackScholes;

import jkr.parser.lib.jmc.formula.function.Function;

/**
 * BS functions of JMC
 *
 *
 */
public abstract class FunctionBS extends Function {

	
	protected CalculatorBlackScholes calculator = new CalculatorBlackScholes();
	
	/* model parameters */
	protected double S;
	protected double K;
	protected double r; 
	protected double q;
	protected double sigma;
	protected double T;
	
	/*-----------------------------------------------------------------------
	 * Helper methods
	 *-----------------------------------------------------------------------*/
	protected void setParameters(int index) {
		// Reads six consecutive arguments starting at index, in the order S, K, r, q, sigma, T.
		// For example, index 2 reads arguments 2 through 7. Any argument that is not a Number
		// throws ClassCastException.
		S = ((Number) args.get(index)).doubleValue();
		K = ((Number) args.get(index + 1)).doubleValue();
		r = ((Number) args.get(index + 2)).doubleValue();
		q = ((Number) args.get(index + 3)).doubleValue();
		sigma = ((Number) args.get(index + 4)).doubleValue();
		T = ((Number) args.get(index + 5)).doubleValue();
	}
	


}
