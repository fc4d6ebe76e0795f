package dalnero.iLib.math.calculus.function.factory;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

/**
 * Factory of functions Rn -> R.
 */
public interface IFactoryFunctionRn {

	/**
	 * The quadratic function f(x) = x'Qx + a'x + c.
	 */
	public IFunctionX<List<Double>, Double> getQuadraticFunction(List<List<Double>> Q, List<Double> a, double c);
}
