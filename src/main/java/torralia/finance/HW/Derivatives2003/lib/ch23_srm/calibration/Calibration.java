package torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import torralia.finance.HW.Derivatives2003.iLib.ch23.NameSRM;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibration;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.model.CalibrationHoLee;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.model.CalibrationRandomWalk;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration.model.CalibrationVasicek;

/**
 * <b>Calibration</b> is the base of the short-rate model calibrations to a curve of
 * continuously compounded spot yields. Results: the model parameters, "y0", "yield-fitted"
 * (term => fitted yield) and "error" (the root mean squared yield error).
 */
public abstract class Calibration implements ICalibration {

	public static final String KEY_Y0 = "y0";
	public static final String KEY_YIELD_FITTED = "yield-fitted";
	public static final String KEY_ERROR = "error";

	/**
	 * The yield curve sorted by term.
	 */
	protected TreeMap<Double, Double> yieldCurve;

	protected double y0;

	protected Map<String, Object> results = new LinkedHashMap<>();

	/**
	 * Returns a new calibration of the named model, or null for an unknown name.
	 */
	public static ICalibration newInstance(NameSRM name) {
		switch (name) {
			case RANDOM_WALK:
				return new CalibrationRandomWalk();
			case HO_LEE:
				return new CalibrationHoLee();
			case VASICEK:
				return new CalibrationVasicek();
			default:
				return null;
		}
	}

	@Override
	public void setYieldCurve(Map<Double, Double> yieldCurve, Double y0) {
		this.yieldCurve = new TreeMap<>();
		for (Number term : yieldCurve.keySet())
			this.yieldCurve.put(term.doubleValue(), ((Number) yieldCurve.get(term)).doubleValue());
		this.y0 = y0 != null ? y0 : this.yieldCurve.firstEntry().getValue();
	}

	@Override
	public void runCalibration() {
		results.clear();
		fit();
		results.put(KEY_Y0, y0);
		Map<Double, Double> fitted = new LinkedHashMap<>();
		double sse = 0;
		for (double T : yieldCurve.keySet()) {
			double y = getYield(T);
			fitted.put(T, y);
			sse += Math.pow(y - yieldCurve.get(T), 2);
		}
		results.put(KEY_YIELD_FITTED, fitted);
		results.put(KEY_ERROR, Math.sqrt(sse / yieldCurve.size()));
	}

	@Override
	public Map<String, Object> getResults() {
		return results;
	}

	/**
	 * Fits the model parameters and puts them in the results.
	 */
	protected abstract void fit();

	/**
	 * Returns the spot yield of the term under the fitted model.
	 */
	protected abstract double getYield(double T);

}
