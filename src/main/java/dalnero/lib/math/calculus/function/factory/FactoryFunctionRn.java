/*
 * Builds the quadratic function f(x) = x'Qx + a'x + c over real vectors. Each value call works it
 * out afresh with one shared matrix calculator from the Q, a and c captured here.
 */
package dalnero.lib.math.calculus.function.factory;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.math.calculus.function.factory.IFactoryFunctionRn;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;

/**
 * Default factory of functions Rn -> R.
 */
public class FactoryFunctionRn implements IFactoryFunctionRn {

	private static final MatrixCalculator calc = new MatrixCalculator();

	@Override
	public IFunctionX<List<Double>, Double> getQuadraticFunction(final List<List<Double>> Q, final List<Double> a, final double c) {
		return new FactoryFunctionX.TemplateFunction<List<Double>, Double>() {
			@Override
			public Double value(List<Double> x) {
				// For example, Q the 2x2 identity, a = (1, 1), c = 2 and x = (1, 2) give 5 + 3 + 2
				// = 10.
				return calc.times_xAy(x, Q, x) + calc.times_cxy(1d, a, x) + c;
			}

			@Override
			public Object getParameter(String name) {
				// The dimension is taken from the length of a; any other name gives null.
				return name.equals("xdim") ? a.size() : null;
			}
		};
	}
}
