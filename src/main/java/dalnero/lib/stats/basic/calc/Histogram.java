/*
 * Computes equal-width bin centers, bin counts and a fitted normal curve for a sample. All three
 * results use the helpers bins and bounds, so they share one set of bins as long as the sample,
 * bounds and bin count stay unchanged between calls. The normal fit uses the sample mean and
 * standard deviation and gives the probability mass falling in each bin.
 */
package dalnero.lib.stats.basic.calc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.distribution.NormalDistribution;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStatsCalculator;
import dalnero.iLib.stats.basic.calc.IHistogram;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStatsCalculator;

/**
 * Equal-width histogram. Values outside the bounds are left out of every bin; the value at the
 * upper bound falls in the last bin. Without a bin count, Sturges' rule ceil(log2 n)+1 is used.
 */
public class Histogram implements IHistogram {

	/**
	 * Zero or negative selects the automatic bin count in bins().
	 */
	protected int				numBins;
	/**
	 * A null bound falls back to the sample minimum or maximum.
	 */
	protected Double			xmin;
	protected Double			xmax;
	protected List<Double>		sample = new ArrayList<>();

	@Override
	public void setNumBins(int numBins) {
		this.numBins = numBins;
	}

	@Override
	public void setBounds(Double xmin, Double xmax) {
		this.xmin = xmin;
		this.xmax = xmax;
	}

	@Override
	public void setSample(List<Double> sample) {
		this.sample = sample;
	}

	@Override
	public List<Double> getBinCenters() {
		List<Double> centers = new ArrayList<>();
		double[] b = bounds();
		int n = bins();
		// Example: bounds [0, 10] with 4 bins give width 2.5 and centers 1.25, 3.75, 6.25, 8.75.
		double w = (b[1] - b[0]) / n;
		for (int i = 0; i < n; i++) {
			centers.add(b[0] + (i + 0.5) * w);
		}
		return centers;
	}

	@Override
	public List<Double> getBinFrequencies(boolean isRelative) {
		double[] b = bounds();
		int n = bins();
		double w = (b[1] - b[0]) / n;
		double[] counts = new double[n];
		for (Double x : sample) {
			// Skipped values still count in sample.size(), so relative frequencies then sum to
			// less than 1.
			if (x == null || x < b[0] || x > b[1])
				continue;
			// Truncation picks the bin, and the min keeps x equal to the upper bound in the last
			// one: 10 with width 2.5 gives 4, clamped to 3. Zero width, when all values are equal,
			// puts every value in bin 0.
			int i = w > 0 ? Math.min(n - 1, (int) ((x - b[0]) / w)) : 0;
			counts[i]++;
		}
		List<Double> freq = new ArrayList<>();
		for (double c : counts) {
			freq.add(isRelative ? c / sample.size() : c);
		}
		return freq;
	}

	@Override
	public List<Double> getNormFit(boolean isRelative) {
		IMatrixStatsCalculator stats = new MatrixStatsCalculator();
		NormalDistribution normal = new NormalDistribution(stats.mean_x(sample), stats.stdev_x(sample));
		double[] b = bounds();
		int n = bins();
		double w = (b[1] - b[0]) / n;
		List<Double> fit = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			// The mass between consecutive bin edges; mass outside the bounds is not included.
			double p = normal.cumulativeProbability(b[0] + (i + 1) * w) - normal.cumulativeProbability(b[0] + i * w);
			fit.add(isRelative ? p : p * sample.size());
		}
		return fit;
	}

	private int bins() {
		// Example: 20 values give ceil(log2 20) + 1 = 5 + 1 = 6 bins.
		return numBins > 0 ? numBins : (int) Math.ceil(Math.log(sample.size()) / Math.log(2)) + 1;
	}

	private double[] bounds() {
		double lo = Double.POSITIVE_INFINITY, hi = Double.NEGATIVE_INFINITY;
		for (Double x : sample) {
			// With an empty sample and no bounds set, lo and hi stay infinite.
			lo = Math.min(lo, x);
			hi = Math.max(hi, x);
		}
		return new double[] { xmin != null ? xmin : lo, xmax != null ? xmax : hi };
	}
}
