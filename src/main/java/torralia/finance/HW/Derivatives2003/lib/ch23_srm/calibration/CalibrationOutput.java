package torralia.finance.HW.Derivatives2003.lib.ch23_srm.calibration;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibration;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calibration.ICalibrationOutput;

/**
 * <b>CalibrationOutput</b> reads the results of a calibration. The key "parameters" gives every
 * scalar result as a name => value map; a scalar result comes back as a one-element list, so
 * that it converts to an array.
 */
public class CalibrationOutput implements ICalibrationOutput {

	public static final String KEY_PARAMETERS = "parameters";

	private ICalibration calibration;

	public CalibrationOutput(ICalibration calibration) {
		this.calibration = calibration;
	}

	@Override
	public Object get(String key) {
		Map<String, Object> results = calibration.getResults();
		if (key.equals(KEY_PARAMETERS)) {
			Map<String, Object> params = new LinkedHashMap<>();
			for (String name : results.keySet()) {
				if (results.get(name) instanceof Number)
					params.put(name, results.get(name));
			}
			return params;
		}
		Object value = results.get(key);
		return value == null || value instanceof Map || value instanceof Collection ? value : Arrays.asList(value);
	}

}
