package torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.model;

import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibration;

/**
 * <b>ICalibrationRandomWalk</b> is the calibration of the random walk model.
 *
 */
public interface ICalibrationRandomWalk extends ICalibration {

	/**
	 * Sets the flag value that the theta coefficient is 0.
	 * 
	 * @param thetaZero
	 * – <b>true</b> if calibrates with condition that the theta coefficient is 0.
	 */
	public void setThetaZero(boolean thetaZero);
	
}
