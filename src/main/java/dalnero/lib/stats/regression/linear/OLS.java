/*
 * Fits a linear regression by least squares. Calls must follow the order set, estimate,
 * doStatistics: set builds the design matrix Z from the constant column and X and inverts Z'Z,
 * estimate solves for the coefficients and residuals and the variance matrix, and doStatistics
 * adds standard errors, t statistics and fit measures. clear drops the data and results but keeps
 * k, n, the scalar results and the constant flag.
 */
package dalnero.lib.stats.regression.linear;

import java.util.ArrayList;
import java.util.List;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;
import dalnero.iLib.stats.regression.linear.IOLS;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;

/**
 * OLS estimate b = (X'X)^-1 X'y. Without X and with a constant, y is regressed on the constant
 * alone.
 */
public class OLS implements IOLS {

	/** number of regressors; replaced by the design matrix width in set() */
	protected int					k;
	/**
	 * Number of observations, taken from y in set().
	 */
	protected int					n;
	protected boolean				includeConst;

	protected List<List<Double>>	X;
	protected List<Double>			y;
	protected List<List<Double>>	Z;		// design matrix
	protected List<List<Double>>	XX;
	protected List<List<Double>>	XXinv;

	protected List<Double>			slope;
	protected List<Double>			yhat;
	protected List<Double>			residuals;
	protected List<List<Double>>	var;
	protected List<Double>			stdev;
	protected List<Double>			tstats;
	protected double				SSE, SSR, SST, R2, MSE, s, maxAbsResidual;

	/**
	 * Used for every product and the inverse in set() and estimate(); replace it before calling
	 * set().
	 */
	protected IMatrixCalculator		matrixCalculator = new MatrixCalculator();

	/**
	 * @param k	the number of regressors
	 */
	public OLS(int k) {
		this.k = k;
	}

	@Override
	public void setX(List<List<Double>> X) {
		this.X = X;
	}

	@Override
	public void setY(List<Double> y) {
		this.y = y;
	}

	@Override
	public void setParameter(String key, Object value) {
		if (key.equals(KEY_INCLUDE_CONST))
			includeConst = (Boolean) value;
	}

	@Override
	public void setMatrixCalculator(IMatrixCalculator matrixCalculator) {
		this.matrixCalculator = matrixCalculator;
	}

	@Override
	public void set() {
		// y sets n and X must hold at least n rows; an empty y makes Z.get(0) fail.
		n = y.size();
		Z = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			List<Double> row = new ArrayList<>();
			// The constant comes first, so slope.get(0) is the intercept when includeConst is
			// true.
			if (includeConst)
				row.add(1.0);
			if (X != null)
				row.addAll(X.get(i));
			Z.add(row);
		}
		// The constant is counted, so a constant with 2 regressors gives k = 3.
		k = Z.get(0).size();
		XX = matrixCalculator.times_ATA(Z, 1.0);
		// Z'Z must be invertible, so no column of Z may be a linear mix of the others.
		XXinv = matrixCalculator.inverse_A(XX);
	}

	@Override
	public void estimate() {
		List<Double> Zy = matrixCalculator.times_xAc(y, Z, 1.0);
		// Multiplying (Z'Z)^-1 by the product of y and Z gives the coefficient vector; with only
		// the constant it is the mean of y.
		slope = matrixCalculator.times_cAx(1.0, XXinv, Zy);
		yhat = matrixCalculator.times_cAx(1.0, Z, slope);
		residuals = new ArrayList<>();
		SSE = 0;
		for (int i = 0; i < n; i++) {
			double e = y.get(i) - yhat.get(i);
			residuals.add(e);
			SSE += e * e;
		}
		// Degrees of freedom are n - k: n = 10 with k = 3 gives SSE / 7.
		MSE = SSE / (n - k);
		s = Math.sqrt(MSE);
		// The coefficient covariance is MSE times (Z'Z)^-1, whose diagonal gives the variances
		// used in doStatistics.
		var = matrixCalculator.times_cA(MSE, XXinv);
	}

	@Override
	public void doStatistics(boolean doStDev, boolean doFit) {
		if (doStDev) {
			stdev = new ArrayList<>();
			tstats = new ArrayList<>();
			// k here is the width of Z from set(), which includes the constant.
			for (int j = 0; j < k; j++) {
				double sd = Math.sqrt(var.get(j).get(j));
				stdev.add(sd);
				tstats.add(slope.get(j) / sd);
			}
		}
		if (doFit) {
			double mean = 0;
			// Adding yi / n term by term gives the mean of y.
			for (Double yi : y)
				mean += yi / n;
			SST = 0;
			SSR = 0;
			maxAbsResidual = 0;
			for (int i = 0; i < n; i++) {
				SST += (y.get(i) - mean) * (y.get(i) - mean);
				SSR += (yhat.get(i) - mean) * (yhat.get(i) - mean);
				maxAbsResidual = Math.max(maxAbsResidual, Math.abs(residuals.get(i)));
			}
			// With a constant, SST = SSE + SSR, so R2 lies between 0 and 1; without one, R2 can be
			// negative.
			R2 = 1 - SSE / SST;
		}
	}

	@Override
	public void clear() {
		X = null;
		y = null;
		Z = null;
		// k, n, the scalar fit results and includeConst are kept.
		XX = XXinv = var = null;
		slope = yhat = residuals = stdev = tstats = null;
	}

	@Override
	public List<Double> getSlope()				{return slope;}
	@Override
	public List<Double> getStDev()				{return stdev;}
	@Override
	public List<Double> getTstats()				{return tstats;}
	@Override
	public List<Double> getResiduals()			{return residuals;}
	@Override
	public List<Double> getYhat()				{return yhat;}
	@Override
	public List<List<Double>> getVar()			{return var;}
	@Override
	public List<List<Double>> getXX()			{return XX;}
	@Override
	public List<List<Double>> getXXinv()		{return XXinv;}
	@Override
	public int getN()							{return n;}
	@Override
	public double getR2()						{return R2;}
	@Override
	public double getMSE()						{return MSE;}
	@Override
	public double getMaxAbsoluteResidual()		{return maxAbsResidual;}
	@Override
	public double getS()						{return s;}
	@Override
	public double getSSE()						{return SSE;}
	@Override
	public double getSSR()						{return SSR;}
	@Override
	public double getSST()						{return SST;}
}
