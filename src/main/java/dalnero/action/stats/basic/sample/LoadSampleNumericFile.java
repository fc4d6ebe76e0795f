/*
 * Loads string samples through loadSampleList and converts each one into a numeric sample with the
 * same keys and names.
 */
package dalnero.action.stats.basic.sample;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dalnero.iAction.stats.basic.sample.ILoadSampleNumericFile;
import dalnero.iLib.stats.basic.sample.IObservation;
import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.iLib.stats.basic.sample.ISampleNumeric;
import dalnero.lib.stats.basic.sample.Observation;
import dalnero.lib.stats.basic.sample.SampleNumeric;

public class LoadSampleNumericFile extends LoadSampleFile implements ILoadSampleNumericFile {
	public LoadSampleNumericFile() {
		// getType reports this value, which distinguishes this loader from the general one.
		type = TYPE_NUMERIC;
	}

	@Override
	public List<ISampleNumeric<String>> loadSampleNumericList(String filePath, boolean hasColumnNames, int keyIndex)
			throws IOException {
		List<ISample<String, String>> sampleList = super.loadSampleList(filePath, hasColumnNames, keyIndex);
		List<ISampleNumeric<String>> _sampleList = new ArrayList<ISampleNumeric<String>>();
		
		for (ISample<String, String> sample: sampleList) {
			ISampleNumeric<String> _sample = convertSample(sample);
			_sampleList.add(_sample);
		}
		
		return _sampleList;
	}

	
	
	
	/**
	 * Convert sample of Strings to sample of Numbers
	 */
	protected ISampleNumeric<String> convertSample(ISample<String, String> sample) {
		
		ISampleNumeric<String> _sample = new SampleNumeric<String>();	
		List<IObservation<String, String>> obsList = sample.getObservationList();
		List<IObservation<String, Number>> _obsList = new ArrayList<IObservation<String, Number>>();
		
		for (IObservation<String, String> obs: obsList) {
			String key = obs.getKey();
			String value = obs.getValue();
			IObservation<String, Number> _obs = null;
			try {
				// Integer is tried first and Double is the fallback. "42" gives Integer 42, while
				// "4.2" and "1e3" give Double 4.2 and 1000.0. "3000000000" is too large for an
				// int, so it also becomes a Double. Text that is not a number makes
				// Double.parseDouble throw a NumberFormatException, which ends the whole load.
				Integer ivalue = Integer.parseInt(value);
				_obs = new Observation<String, Number>(key, ivalue);
			} catch (NumberFormatException e) {
				Double dvalue = Double.parseDouble(value);
				_obs = new Observation<String, Number>(key, dvalue);
			}
			if (_obs != null) {
				_obsList.add(_obs);
			}
		}
		// The key and value names are copied so the numeric sample keeps the column headers.
		_sample.setObservationList(_obsList);
		_sample.setKeyName(sample.getKeyName());
		_sample.setValueName(sample.getValueName());
		return _sample;
	}
}
