package dalnero.lib.server.xlloop.functions.stats.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.core.utils.converter.TableConverter;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStatsCalculator;
import dalnero.iLib.stats.basic.calc.IHistogram;
import dalnero.iLib.stats.basic.calc.IPCA;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStatsCalculator;
import dalnero.lib.server.xlloop.functions.JMathFunctions;
import dalnero.lib.stats.basic.calc.Histogram;
import dalnero.lib.stats.basic.calc.PCA;

/*******************************************************************************
 * {@link SampleCalcFunctions} contains general functions used to construct
 * sample objects.
 * 
 ******************************************************************************/
public class SampleCalcFunctions extends JMathFunctions {

	/** key = Omega matrix */
	public static String KEY_OMEGA = "Omega";
	/** key = estimated eigen values */
	public static String KEY_EIGVALUES = "eig-values";
	/** key = estimated eigen vectors */
	public static String KEY_EIGVECTORS = "eig-vectors";

	/** key = number of bins */
	public static String KEY_BIN_COUNT = "bin-count";
	/** key = minimum x value in the histogram */
	public static String KEY_XMIN = "x-min";
	/** key = maximum x value in the histogram */
	public static String KEY_XMAX = "x-max";

	/***************************************************************************
	 * initializes static objects
	 **************************************************************************/
	private static IMatrixStatsCalculator calc = new MatrixStatsCalculator();

	/***************************************************************************
	 * return the principal component calculator
	 * 
	 * @param X
	 *            two-dimensional list that models {@code nxn} matrix
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.samplecalc", help = "return the principal component calculator", argHelp = { "x - two-dimensional list that models nxn matrix" })
	public static IPCA pca(List<List<Double>> X) {

		// X must be set before buildComponents is called. The calculator is returned already
		// built, so get can read Omega, eigen values and eigen vectors without another call.
		IPCA pca = new PCA();
		pca.setX(X);
		pca.buildComponents();
		return pca;
	}

	/***************************************************************************
	 * estimate sample histogram
	 * 
	 * @param x
	 *            list that models sample described by {@code nx1} array
	 * @param params
	 *            parameters applied to estimate the histogram
	 * 
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.samplecalc", help = "estimate sample histogram", argHelp = {
			"x - list that models sample described by nx1 array",
			"params - parameters applied to estimate the histogram" })
	public static IHistogram hist(List<Double> x, Map<String, Object> params) {

		IHistogram h = new Histogram();

		// user-specified parameters
		if (params.containsKey(KEY_BIN_COUNT)) {
			// A bin count that is not a Number, or is null, is ignored and the histogram keeps its
			// own bin count. intValue truncates, so 10.7 gives 10 bins.
			try {
				int nbins = ((Number) params.get(KEY_BIN_COUNT)).intValue();
				h.setNumBins(nbins);
			} catch (Exception e) {
				// do nothing
			}
		}

		// calculate initial values
		double mu = calc.mean_x(x);
		// The mean and standard deviation are computed on every call, even when both bounds are
		// supplied, because they only feed the default bounds.
		double stdev = calc.stdev_x(x);

		// histogram bounds: user-specified or mean +/- 3 standard deviations
		Double xmin = params.containsKey(KEY_XMIN) ? //
		((Number) params.get(KEY_XMIN)).doubleValue() : mu - 3.0 * stdev;
		// Unlike the bin count, the bounds are not guarded: a non-numeric or null value under
		// x-min or x-max throws out of hist. For example, with mean 5 and stdev 2 and no bounds
		// given, the range is [-1, 11].
		Double xmax = params.containsKey(KEY_XMAX) ? //
		((Number) params.get(KEY_XMAX)).doubleValue() : mu + 3.0 * stdev;
		h.setBounds(xmin, xmax);

		// define sample
		h.setSample(x);

		return h;
	}

	/***************************************************************************
	 * return the sample calculator field using a given key
	 * 
	 * @param obj
	 *            sample calculator object
	 * @param key
	 *            reference key used to retrieve the field
	 * 
	 * @return
	 **************************************************************************/
	@XLFunction(category = "AC.stats.samplecalc", help = "return the sample calculator field using a given key", argHelp = {
			"obj - sample calculator object",
			"key - reference key used to retrieve the field" })
	public static Object get(Object obj, String key) {

		// For a PCA object, a key other than the three defined keys falls through and returns
		// null.
		if (obj instanceof IPCA) {
			// principal component analysis
			IPCA pca = (IPCA) obj;

			if (key.equals(KEY_OMEGA)) {
				return pca.getOmega();
			} else if (key.equals(KEY_EIGVALUES)) {
				return pca.getEigValues();
			} else if (key.equals(KEY_EIGVECTORS)) {
				return pca.getComponents();
			}

		} else if (obj instanceof IHistogram) {
			// histogram estimation
			List<List<Double>> h = new ArrayList<>();
			// For a histogram the key is ignored. The three rows are transposed, so each output
			// row is bin center, frequency and normal fit.
			h.add(((IHistogram) obj).getBinCenters());
			h.add(((IHistogram) obj).getBinFrequencies(true));
			h.add(((IHistogram) obj).getNormFit(true));
			return TableConverter.transposeList(h);
		}

		// Any object that is neither IPCA nor IHistogram gives null.
		return null;
	}

}
