package torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.model;

import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibration;

/**
 * <b>ICalibrationVasicek</b> is the calibration of the Vasicek model.
 *
 */
public interface ICalibrationVasicek extends ICalibration {

}
