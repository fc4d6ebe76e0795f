package torralia.finance.HW.Derivatives2003.iLib.ch23.calibration;

import java.util.Map;

/**
 * <b>ICalibration</b> fits a short-rate model to a yield curve.
 */
public interface ICalibration {

	/**
	 * Sets the yield curve to fit.
	 *
	 * @param yieldCurve
	 * – [key; value] = [term in years; continuously compounded spot yield].
	 *
	 * @param y0
	 * – the initial short rate; null takes the yield of the shortest term.
	 */
	public void setYieldCurve(Map<Double, Double> yieldCurve, Double y0);

	public void runCalibration();

	/**
	 * Returns the calibrated parameters and fit keyed by name.
	 */
	public Map<String, Object> getResults();

}
