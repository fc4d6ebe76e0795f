/*
 * Fits the single-curve model to several yield curves in turn, using the parent's fields as
 * per-curve scratch state. runN resets the per-curve lists through init and then dispatches by
 * method name. It then rebuilds each curve's loadings with that curve's alpha and takes the
 * covariance of residuals across curves. The overridden runOls loops over the curves, reuses
 * loadings when consecutive tenor sets are equal, and copies each curve's results into the N
 * lists.
 */
package torralia.finance.FSTP.irb.calculator.index;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jkr.core.utils.data.CopyUtils;

/**
 * 
 * {@code CalculatorNelsonSiegelN}
 *
 * Runs {@link torralia.finance.FSTP.irb.calculator.index.CalculatorNelsonSiegel} for
 * a set of term structures.
 *
 */

public class CalculatorNelsonSiegelN extends CalculatorNelsonSiegel {

	protected int n;

	protected List<List<Double>> tenorsN;

	protected List<List<Double>> yieldsN;

	protected List<List<Double>> coeffsN;

	protected List<Map<Double, Double>> R2N;

	protected List<List<Double>> yieldsFittedN;

	protected List<List<Double>> resN;

	protected List<Double> alphaN;

	protected List<Double> levelN;

	protected List<Double> slopeN;

	protected List<Double> curvatureN;

	protected List<List<Double>> LVL;

	protected List<List<Double>> SLP;

	protected List<List<Double>> CRV;

	protected List<List<Double>> CovH;

	protected List<List<Double>> CovQ;

	/**
	 * 
	 * Constructor
	 *
	 */
	public CalculatorNelsonSiegelN() {

		super();

	}

	/**
	 * setLoadingFactors reads alphaN, which is filled only by the method branch, and setResCovH
	 * reads its loadings, so the three steps must run in this order.
	 */
	public void runN(List<List<Double>> tenorsN, List<List<Double>> yieldsN, String method) {

		init(tenorsN, yieldsN);

		if (method.equalsIgnoreCase(METHOD_DIEBOLD_LI)) {
			runDieboldLi();
		} else if (method.equalsIgnoreCase(METHOD_FABOZZI)) {
			runFabozzi();
		} else if (method.equalsIgnoreCase(METHOD_NELSON_SIEGEL)) {
			runNelsonSiegel();
		} else {
			runRidgeOLS();
		}

		setLoadingFactors();
		
		setResCovH();

	}

	public List<List<Double>> getCoeffsF() {
		return coeffsN;
	}

	public List<List<Double>> getYieldsFittedN() {
		return yieldsFittedN;
	}

	public List<Map<Double, Double>> getR2N() {
		return R2N;
	}

	public List<Double> getLevelN() {
		return levelN;
	}

	public List<Double> getSlopeN() {
		return slopeN;
	}

	public List<Double> getCurvatureN() {
		return curvatureN;
	}

	public List<List<Double>> getCovH() {
		return CovH;
	}

	public List<List<Double>> getCovQ() {
		return CovQ;
	}

	@Override
	protected void runDieboldLi() {

		setAlphaConstant(ALPHA_DIEBOLD_LI);
		runOls(ALPHA_DIEBOLD_LI, true, true);

	}

	@Override
	protected void runFabozzi() {

		setAlphaConstant(ALPHA_FABOZZI);
		runOls(ALPHA_FABOZZI, true, true);

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void runNelsonSiegel() {

		// First pass stores only each curve's ratio per alpha in R2N; within each call the first
		// curve always rebuilds loadings for the new alpha.
		for (double alpha = alphaMin; alpha <= alphaMax; alpha += alphaDelta) {
			runOls(alpha, false, true);
		}

		Iterator<List<Double>> _tenorsN = tenorsN.iterator();
		Iterator<List<Double>> _yieldsN = yieldsN.iterator();

		R2.clear();
		int index = 1;
		alphaN.clear();
		levelN.clear();
		slopeN.clear();
		curvatureN.clear();

		// For each curve the best alpha is picked as in the base class, then refitted with
		// resetFactors true, because the loadings were last built for the final grid alpha.
		for (Map<Double, Double> _R2N : R2N) {

			Double alpha = alphaMin;
			Double R2Max = 0d;
			for (Double _alpha : _R2N.keySet()) {
				Double _R2 = _R2N.get(_alpha);
				if (_R2 >= R2Max) {
					alpha = _alpha;
					R2Max = _R2;
				}
			}

			alphaN.add(alpha);

			tenors = _tenorsN.next();
			yields = _yieldsN.next();
			coeffs.clear();
			runOls(alpha, true, true, false);

			R2.put(index + 0.0d, R2Max);

			// coeffs is one list that is cleared and refilled for each curve, so a copy is stored.
			coeffsN.add((List) CopyUtils.copyCollection(coeffs));
			yieldsFittedN.add((List) CopyUtils.copyCollection(yieldsFitted));

			levelN.add(level);
			slopeN.add(slope);
			curvatureN.add(curvature);

			index++;

		}

	}

	@Override
	protected void runRidgeOLS() {
		// not implemented
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void runOls(Double alpha, boolean setCoeffs, boolean setR2) {

		List<Double> _tenors = null;
		Iterator<List<Double>> _tenorsN = tenorsN.iterator();
		Iterator<List<Double>> _yieldsN = yieldsN.iterator();

		for (int i = 0; i < n; i++) {

			tenors = _tenorsN.next();
			yields = _yieldsN.next();
			// Loadings are reused when this curve's tenors equal the previous curve's; the first
			// curve compares against null and always rebuilds.
			boolean resetFactors = !equalLists(tenors, _tenors);

			// super.clear empties coeffs and the parent R2 map, so after the parent call R2 holds
			// only this curve's entry for alpha.
			super.clear();

			super.runOls(alpha, resetFactors, setCoeffs, setR2);

			if (setCoeffs) {

				coeffsN.add((List) CopyUtils.copyCollection(coeffs));
				yieldsFittedN.add((List) CopyUtils.copyCollection(yieldsFitted));

				levelN.add(level);
				slopeN.add(slope);
				curvatureN.add(curvature);

			}

			if (setR2) {

				// On the first alpha, R2N gains one map per curve; later alphas add their entry to
				// the existing map at index i.
				if (R2N.size() == n) {
					Double _R2 = R2.get(alpha);
					R2N.get(i).put(alpha, _R2);
				} else { // it is 0
					R2N.add(CopyUtils.copyMap(R2));
				}

			}

			_tenors = tenors;

		}

		if (setCoeffs) {
			// As in runNelsonSiegel, R2 then holds each curve's R2, keyed 1.0, 2.0, ... by curve position.
			R2.clear();
			for (int i = 0; i < n; i++) {
				R2.put(i + 1.0d, R2N.get(i).get(alpha));
			}
		}

	}

	/**
	 * If the tenor list count differs from the curve count, for example one shared list for five
	 * curves, tenorsN.get(0) is repeated n times.
	 */
	protected void init(List<List<Double>> tenorsN, List<List<Double>> yieldsN) {

		super.clear();

		n = yieldsN.size();

		alphaN = new ArrayList<>();
		levelN = new ArrayList<>();
		slopeN = new ArrayList<>();
		curvatureN = new ArrayList<>();
		coeffsN = new ArrayList<>();
		R2N = new ArrayList<>();
		yieldsFittedN = new ArrayList<>();

		this.yieldsN = yieldsN;

		if (tenorsN.size() != n) {
			this.tenorsN = new ArrayList<>();
			for (int i = 0; i < n; i++) {
				this.tenorsN.add(tenorsN.get(0));
			}
		} else {
			this.tenorsN = tenorsN;
		}

	}

	protected void setAlphaConstant(double alpha) {

		alphaN.clear();
		for (int i = 0; i < n; i++) {
			alphaN.add(alpha);
		}

	}

	protected void setLoadingFactors() {

		LVL = new ArrayList<>();
		SLP = new ArrayList<>();
		CRV = new ArrayList<>();

		Double _alpha = Double.NaN;
		List<Double> _tenors = null;

		Iterator<List<Double>> _tenorsN = tenorsN.iterator();

		for (int i = 0; i < n; i++) {

			Double alpha = alphaN.get(i);
			tenors = _tenorsN.next();

			// The != compares boxed Double alphas by identity, not value; when the whole condition
			// is false, the previous loading lists are added again, so rows may share list
			// objects.
			if (alpha != _alpha || !equalLists(tenors, _tenors)) {
				setLoadLevel(alpha);
				setLoadSlope(alpha);
				setLoadCurvature(alpha);
			}

			LVL.add(loadLevel);
			SLP.add(loadSlope);
			CRV.add(loadCurvature);

			_tenors = tenors;

		}

	}

	protected void setResCovH() {

		// The weighted loadings are summed into M and subtracted from yieldsN, giving residuals
		// with one row per curve; transposing them makes each curve a column for covariance_X.
		List<List<Double>> M1 = matrixCalculator.dotProduct_cAx(true, 1.0, LVL, levelN);
		List<List<Double>> M2 = matrixCalculator.dotProduct_cAx(true, 1.0, SLP, slopeN);
		List<List<Double>> M3 = matrixCalculator.dotProduct_cAx(true, 1.0, CRV, curvatureN);

		List<List<Double>> M = matrixCalculator.linsum_AB(1d, M3, 1d, matrixCalculator.linsum_AB(1d, M1, 1d, M2));

		resN = matrixCalculator.linsum_AB(1.0, yieldsN, -1.0, M);

		resN = matrixCalculator.transpose_A(resN);

		CovH = matrixStatsCalculator.covariance_X(resN);

	}

	/**
	 * Both null counts as equal and one null as not equal; otherwise elements are compared with
	 * Double.equals, so 0.0 and -0.0 differ.
	 */
	protected boolean equalLists(List<Double> tenors, List<Double> _tenors) {

		if (tenors == null && _tenors == null) {
			return true;
		}

		if (tenors == null || _tenors == null) {
			return false;
		}

		if (tenors.equals(_tenors)) {
			return true;
		}

		if (tenors.size() != _tenors.size()) {
			return false;
		}

		Iterator<Double> _itTenors = _tenors.iterator();
		for (Double t : tenors) {
			Double _t = _itTenors.next();
			if (!t.equals(_t)) {
				return false;
			}
		}

		return true;

	}

}
