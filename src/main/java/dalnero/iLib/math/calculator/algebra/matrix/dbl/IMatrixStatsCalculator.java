package dalnero.iLib.math.calculator.algebra.matrix.dbl;

import java.util.List;

/**
 * Interface for calculators of sample statistics of vectors and matrices of double elements
 */
public interface IMatrixStatsCalculator
{
	public Double min_x(List<Double> x);

	public Double max_x(List<Double> x);

	public Double mean_x(List<Double> x);

	public Double median_x(List<Double> x);

	/**
	 * The most frequent value; the smallest one when several are equally frequent.
	 */
	public Double mode_x(List<Double> x);

	/**
	 * The sample variance (divided by n-1).
	 */
	public Double variance_x(List<Double> x);

	public Double stdev_x(List<Double> x);

	/**
	 * The p-quantile for a probability p in [0,1], interpolated linearly between order statistics.
	 */
	public Double percentile_x(List<Double> x, double p);

	/**
	 * The sample covariance matrix of the variables given as the rows of X, each row holding
	 * that variable's observations.
	 */
	public List<List<Double>> covariance_X(List<List<Double>> X);
}
