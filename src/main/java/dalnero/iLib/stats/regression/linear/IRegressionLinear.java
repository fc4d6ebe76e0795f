package dalnero.iLib.stats.regression.linear;

import java.util.List;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;

/**
 * Linear regression y = X b + e. X holds one row per observation and one column per regressor.
 * Call order: setX, setY, setParameter, set, estimate, then doStatistics before reading the
 * standard errors and fit statistics.
 */
public interface IRegressionLinear {

	/**
	 * Parameter key: a Boolean; true adds a constant as the first regressor.
	 */
	public static final String KEY_INCLUDE_CONST = "include-const";

	public void setX(List<List<Double>> X);

	public void setY(List<Double> y);

	public void setParameter(String key, Object value);

	public void setMatrixCalculator(IMatrixCalculator matrixCalculator);

	/**
	 * Builds the design matrix and (X'X)^-1.
	 */
	public void set();

	/**
	 * Computes the coefficients, fitted values, residuals and the coefficient covariance.
	 */
	public void estimate();

	/**
	 * @param doStDev		standard errors and t-statistics of the coefficients
	 * @param doFit			R2, SSE, SSR, SST, MSE and the largest absolute residual
	 */
	public void doStatistics(boolean doStDev, boolean doFit);

	/**
	 * Drops the data and results; parameters stay.
	 */
	public void clear();

	public List<Double> getSlope();
	public List<Double> getStDev();
	public List<Double> getTstats();
	public List<Double> getResiduals();
	public List<Double> getYhat();

	/**
	 * @return the covariance matrix of the coefficients, s^2 (X'X)^-1.
	 */
	public List<List<Double>> getVar();
	public List<List<Double>> getXX();
	public List<List<Double>> getXXinv();

	public int getN();
	public double getR2();
	public double getMSE();
	public double getMaxAbsoluteResidual();

	/**
	 * @return the residual standard error sqrt(SSE/(n-k)).
	 */
	public double getS();
	public double getSSE();
	public double getSSR();
	public double getSST();
}
