package torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.model;

import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibration;

/**
 * <b>ICalibrationHoLee</b> is the calibration of the Ho - Lee model.
 *
 */
public interface ICalibrationHoLee extends ICalibration {

}
