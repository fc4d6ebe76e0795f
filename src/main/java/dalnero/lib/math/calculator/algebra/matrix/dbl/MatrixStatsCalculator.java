/*
 * Computes sample statistics by first converting the list to a double array with
 * MatrixCalculator.vec. Percentile and mode both read the array built by the sorted helper.
 * Variance and covariance_X share the covariance helper, which divides by n - 1.
 */
package dalnero.lib.math.calculator.algebra.matrix.dbl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStatsCalculator;

/**
 * Default calculator of sample statistics. Elements are read as Numbers, so raw lists of
 * other numeric types are accepted too.
 */
public class MatrixStatsCalculator implements IMatrixStatsCalculator {

	@Override
	public Double min_x(List<Double> x) {
		return Arrays.stream(MatrixCalculator.vec(x)).min().orElse(Double.NaN);
	}

	@Override
	public Double max_x(List<Double> x) {
		return Arrays.stream(MatrixCalculator.vec(x)).max().orElse(Double.NaN);
	}

	@Override
	public Double mean_x(List<Double> x) {
		return Arrays.stream(MatrixCalculator.vec(x)).average().orElse(Double.NaN);
	}

	@Override
	public Double median_x(List<Double> x) {
		return percentile_x(x, 0.5);
	}

	@Override
	public Double mode_x(List<Double> x) {
		double[] a = sorted(x);
		double mode = Double.NaN;
		int best = 0;
		// After sorting, equal values sit in adjacent runs. A run replaces the mode only when it
		// is strictly longer, so ties go to the smaller value: 1,2,2,3,3 gives 2.
		for(int i = 0, j; i < a.length; i = j) {
			for(j = i; j < a.length && a[j] == a[i]; j++);
			if(j - i > best) {
				best = j - i;
				mode = a[i];
			}
		}
		return mode;
	}

	@Override
	public Double variance_x(List<Double> x) {
		return covariance(MatrixCalculator.vec(x), MatrixCalculator.vec(x));
	}

	@Override
	public Double stdev_x(List<Double> x) {
		return Math.sqrt(variance_x(x));
	}

	@Override
	public Double percentile_x(List<Double> x, double p) {
		double[] a = sorted(x);
		if(a.length == 0)
			return Double.NaN;
		// Interpolates linearly at rank h = (n-1)*p: for 1,2,3,4 and p = 0.5, h = 1.5 and i = 1,
		// giving 2 + 0.5*(3-2) = 2.5.
		double h = (a.length - 1)*p;
		int i = (int) Math.floor(h);
		return (i + 1 < a.length) ? a[i] + (h - i)*(a[i+1] - a[i]) : a[i];
	}

	@Override
	public List<List<Double>> covariance_X(List<List<Double>> X) {
		double[][] a = MatrixCalculator.mat(X);
		List<List<Double>> C = new ArrayList<List<Double>>();
		// Each row of X is one variable, so C(i,j) is the covariance of rows i and j.
		for(double[] ai : a) {
			List<Double> Ci = new ArrayList<Double>();
			for(double[] aj : a) Ci.add(covariance(ai, aj));
			C.add(Ci);
		}
		return C;
	}

	private static double covariance(double[] x, double[] y) {
		double mx = Arrays.stream(x).average().orElse(Double.NaN), my = Arrays.stream(y).average().orElse(Double.NaN);
		double s = 0;
		for(int i = 0; i < x.length; i++) s += (x[i] - mx)*(y[i] - my);
		// With a single observation, s is 0 and the result is 0/0 = NaN.
		return s/(x.length - 1);
	}

	private static double[] sorted(List<Double> x) {
		double[] a = MatrixCalculator.vec(x);
		Arrays.sort(a);
		return a;
	}
}
