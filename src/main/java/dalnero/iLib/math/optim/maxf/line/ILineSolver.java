package dalnero.iLib.math.optim.maxf.line;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.ISolver;

/**
 * Maximiser of a function along a segment [a, b].
 */
public interface ILineSolver extends ISolver {

	public Double getArgMaxFLineSearch(IFunctionX<Double, Double> fun, Double a, Double b);

	public List<Double> getArgMaxFLineSearch(IFunctionX<List<Double>, Double> fun, List<Double> a, List<Double> b);

	/**
	 * Local maxima found on n-1 equal consecutive pieces of [a, b].
	 */
	public List<List<Double>> gridLineSearch(IFunctionX<List<Double>, Double> fun, List<Double> a, List<Double> b, int n);

	/**
	 * Sets a parameter by its {@link LineSearchParameter} label; other names are ignored.
	 */
	public void setParameter(String name, Number param);

	public Number getParameter(String name);

	public LineSolverMethod getLineSolverMethod();

	public void clearIterationSummary();

	public String paramToString();
}
