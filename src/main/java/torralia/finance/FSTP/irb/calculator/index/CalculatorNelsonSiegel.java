/*
 * Fits a three-factor yield curve to one set of tenors and yields by ordinary least squares.
 * resetFactors builds level, slope and curvature loadings for a decay parameter alpha, and ols
 * regresses the yields on them. run clears earlier results, stores the inputs and picks a method
 * by name. The two fixed-alpha methods fit once; the Nelson-Siegel method fits over an alpha grid,
 * keeps a fit ratio per alpha and refits at the best one.
 */
package torralia.finance.FSTP.irb.calculator.index;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.calculator.CalculatorFSTP;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;
import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStatsCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixCalculator;
import dalnero.lib.math.calculator.algebra.matrix.dbl.MatrixStatsCalculator;

/**
 * 
 * {@code CalculatorNelsonSiegel}
 *
 * Implements methods of Nelson-Siegel term-structure modeling incl.
 * <ul>
 * <li>Nelson-Siegel method</li>
 * <li>Diebold-Li method</li>
 * <li>Fabozzi method</li>
 * <li>ridge OLS</li>
 * </ul>
 *
 */

public class CalculatorNelsonSiegel extends CalculatorFSTP {

	public static final double ALPHA_DIEBOLD_LI = 0.7299270072992701;

	public static final double ALPHA_FABOZZI = 1.0 / 3.0;

	public static final String METHOD_NELSON_SIEGEL = "Nelson-Siegel";

	public static final String METHOD_DIEBOLD_LI = "Diebold-Li";

	public static final String METHOD_FABOZZI = "Fabozzi";

	public static final String METHOD_RIDGE_OLS = "Ridge-OLS";

	protected Double level;

	protected Double slope;

	protected Double curvature;

	protected List<Double> loadLevel;

	protected List<Double> loadSlope;

	protected List<Double> loadCurvature;

	protected List<Double> coeffs;

	protected Map<Double, Double> R2;

	protected List<Double> beta;

	protected List<Double> tenors;

	protected List<Double> yields;

	protected List<Double> yieldsFitted;

	protected List<Double> residuals;

	protected Double alpha;

	protected Double alphaMin = 0.100d;

	protected Double alphaMax = 1.000d;

	protected Double alphaDelta = 0.050;

	protected IMatrixCalculator matrixCalculator;

	protected IMatrixStatsCalculator matrixStatsCalculator;

	/**
	 * Loadings as three rows (level, slope, curvature) holding one entry per tenor; LT, LL and
	 * LLinv are derived from it in resetFactors.
	 */
	protected List<List<Double>> L;

	protected List<List<Double>> LT;

	protected List<List<Double>> LL;

	protected List<List<Double>> LLinv;

	/**
	 * 
	 * Constructor
	 *
	 */
	public CalculatorNelsonSiegel() {

		this.coeffs = new ArrayList<>();
		this.beta = new ArrayList<>();
		this.R2 = new LinkedHashMap<>();
		this.yieldsFitted = new ArrayList<>();
		this.residuals = new ArrayList<>();

		matrixCalculator = new MatrixCalculator();
		matrixStatsCalculator = new MatrixStatsCalculator();

	}

	/**
	 * No checks are made; alphaDelta must be positive for the grid loop in runNelsonSiegel to end.
	 */
	public void setAlphaRange(Double alphaMin, Double alphaMax, Double alphaDelta) {

		this.alphaMin = alphaMin;
		this.alphaMax = alphaMax;
		this.alphaDelta = alphaDelta;

	}

	/**
	 * Method names match case-insensitively, and any other name goes to runRidgeOLS; clear runs
	 * first because runOls appends to coeffs.
	 */
	public void run(List<Double> tenors, List<Double> yields, String method) {

		clear();

		this.tenors = tenors;
		this.yields = yields;

		if (method.equalsIgnoreCase(METHOD_DIEBOLD_LI)) {
			runDieboldLi();
		} else if (method.equalsIgnoreCase(METHOD_FABOZZI)) {
			runFabozzi();
		} else if (method.equalsIgnoreCase(METHOD_NELSON_SIEGEL)) {
			runNelsonSiegel();
		} else {
			runRidgeOLS();
		}

	}

	public List<Double> getCoefficients() {
		return coeffs;
	}

	public List<Double> getYieldsFitted() {
		return yieldsFitted;
	}

	public List<Double> getResiduals() {
		return residuals;
	}

	public List<Double> getTenors() {
		return tenors;
	}

	public List<Double> getYields() {
		return yields;
	}

	public Map<Double, Double> getR2() {
		return R2;
	}

	public Double getAlpha() {
		return alpha;
	}

	public Double getLevel() {
		return level;
	}

	public Double getSlope() {
		return slope;
	}

	public Double getCurvature() {
		return curvature;
	}

	protected void clear() {

		beta.clear();
		coeffs.clear();
		yieldsFitted.clear();
		residuals.clear();
		R2.clear();

	}

	protected void runDieboldLi() {

		alpha = ALPHA_DIEBOLD_LI;

		runOls(alpha, true, true, true);

	}

	protected void runFabozzi() {

		alpha = ALPHA_FABOZZI;

		runOls(alpha, true, true, true);

	}

	protected void runNelsonSiegel() {

		alpha = alphaMin;

		// With the defaults 0.1 to 1.0 in steps of 0.05 this gives 18 or 19 fits, depending on
		// whether rounding of the repeated additions lets alpha reach 1.0.
		while (alpha <= alphaMax) {
			runOls(alpha, true, false, true);
			alpha += alphaDelta;
		}

		alpha = alphaMin;
		Double R2Max = 0.000d;
		for (Double _alpha : R2.keySet()) {
			Double _R2 = R2.get(_alpha);
			// Ties go to the later alpha because of >=; if no ratio is at least zero, as with NaN,
			// alpha stays alphaMin.
			if (_R2 >= R2Max) {
				alpha = _alpha;
				R2Max = _R2;
			}
		}

		// Refit at the chosen alpha fills coeffs, level, slope and curvature; setR2 is false, so
		// the grid's R2 map is kept.
		runOls(alpha, true, true, false);

	}

	protected void runRidgeOLS() {
		// not implemented
	}

	/**
	 * With resetFactors false the previous L and LLinv are reused, so the caller must ensure that
	 * tenors and alpha are unchanged.
	 */
	protected void runOls(Double alpha, boolean resetFactors, boolean setCoeffs, boolean setR2) {

		if (resetFactors) {
			resetFactors(alpha);
		}

		double _R2 = ols();

		if (setCoeffs) {
			coeffs.add(alpha);
			for (Double _beta : beta) {
				coeffs.add(_beta);
			}
			level = beta.get(0);
			slope = beta.get(1);
			curvature = beta.get(2);
		}

		if (setR2) {
			R2.put(alpha, _R2);
		}

	}

	/**
	 * Computes beta = (L Lt)^-1 L y and fitted = Lt beta. Because the level loading is constant,
	 * the fit has an intercept and var(fitted)/var(y) equals the usual R squared; equal yields
	 * give a zero denominator.
	 */
	protected Double ols() {

		List<Double> Xy = matrixCalculator.times_cAx(1d, L, yields);
		beta = matrixCalculator.times_cAx(1d, LLinv, Xy);
		yieldsFitted = matrixCalculator.times_cAx(1d, LT, beta);
		residuals = matrixCalculator.linsum_xy(1d, yields, -1d, yieldsFitted);

		Double var = matrixStatsCalculator.variance_x(yields);
		Double varFitted = matrixStatsCalculator.variance_x(yieldsFitted);
		return varFitted / var;

	}

	protected void resetFactors(Double alpha) {

		L = new ArrayList<>();

		setLoadLevel(alpha);
		setLoadSlope(alpha);
		setLoadCurvature(alpha);

		L.add(loadLevel);
		L.add(loadSlope);
		L.add(loadCurvature);

		LT = matrixCalculator.transpose_A(L);
		LL = matrixCalculator.times_ABc(L, LT, 1d);
		LLinv = matrixCalculator.inverse_A(LL);

	}

	/**
	 * Alpha is unused; every tenor loads 1 on the level factor.
	 */
	protected void setLoadLevel(Double alpha) {

		loadLevel = new ArrayList<>();

		for (int i = 0; i < tenors.size(); i++) {
			loadLevel.add(1d);
		}

	}

	/**
	 * Example: alpha 0.5 and tenor 2 give exp 0.3679 and slope loading 0.6321; the curvature
	 * loading subtracts exp again, giving 0.2642. A tenor of 0 gives 0/0, so NaN.
	 */
	protected void setLoadSlope(Double alpha) {

		loadSlope = new ArrayList<>();

		for (Double t : tenors) {
			Double exp = Math.exp(-alpha * t);
			Double v = (1.000d - exp) / (alpha * t);
			loadSlope.add(v);
		}

	}

	protected void setLoadCurvature(Double alpha) {

		loadCurvature = new ArrayList<>();

		for (Double t : tenors) {
			Double exp = Math.exp(-alpha * t);
			Double v = (1.000d - exp) / (alpha * t) - exp;
			loadCurvature.add(v);
		}

	}

}
