package torralia.finance.HW.Derivatives2003.iLib.ch23.calibration;

/**
 * <b>ICalibrationOutput</b> reads the results of a calibration by key.
 */
public interface ICalibrationOutput {

	public Object get(String key);

}
