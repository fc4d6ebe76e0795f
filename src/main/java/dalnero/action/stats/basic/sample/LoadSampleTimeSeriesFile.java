/*
 * Loads string samples through loadSampleList and converts each one into a time series. Its keys
 * are dates parsed with dateFormat and its values are numbers.
 */
package dalnero.action.stats.basic.sample;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jkr.core.utils.data.DateUtils;

import dalnero.iAction.stats.basic.sample.ILoadSampleTimeSeriesFile;
import dalnero.iLib.stats.basic.sample.IObservation;
import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.iLib.stats.basic.sample.ISampleTimeSeries;
import dalnero.lib.stats.basic.sample.Observation;
import dalnero.lib.stats.basic.sample.SampleTimeSeries;

public class LoadSampleTimeSeriesFile extends LoadSampleFile implements ILoadSampleTimeSeriesFile {

	/**
	 * Pattern used to parse keys. To use a different pattern, call setDateFormat before loading.
	 */
	private String dateFormat = "dd/MM/yyyy";
	
	public LoadSampleTimeSeriesFile() {
		type = TYPE_TIME_SERIES;
	}
	
	@Override
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public List<ISampleTimeSeries> loadSampleTimeSeriesList(String filePath, boolean hasColumnNames, int keyIndex)
			throws IOException {
		// The key column chosen by keyIndex should hold dates in dateFormat, because every key is
		// converted to a Date below.
		List<ISample<String, String>> sampleList = super.loadSampleList(filePath, hasColumnNames, keyIndex);
		List<ISampleTimeSeries> _sampleList = new ArrayList<ISampleTimeSeries>();
		
		for (ISample<String, String> sample: sampleList) {
			ISampleTimeSeries _sample = convertSample(sample);
			_sampleList.add(_sample);
		}
		
		return _sampleList;
	}
	
	/**
	 * Convert sample of Strings to time series sample with Date keys and Number values
	 */
	protected ISampleTimeSeries convertSample(ISample<String, String> sample) {
		ISampleTimeSeries _sample = new SampleTimeSeries();	
		List<IObservation<String, String>> obsList = sample.getObservationList();
		List<IObservation<Date, Number>> _obsList = new ArrayList<IObservation<Date, Number>>();
		
		for (IObservation<String, String> obs: obsList) {
			String key = obs.getKey();
			String value = obs.getValue();
			
			// Every key is parsed with the pattern current at load time.
			Date _key = DateUtils.convertDateCsvToJava(key, dateFormat); 
			IObservation<Date, Number> _obs = null;
			try {
				// As in the numeric loader, Integer is tried before Double: "7" is stored as
				// Integer 7 and "7.5" as Double 7.5. A non-numeric value throws a
				// NumberFormatException out of the load.
				Integer ivalue = Integer.parseInt(value);
				_obs = new Observation<Date, Number>(_key, ivalue);
			} catch (NumberFormatException e) {
				Double dvalue = Double.parseDouble(value);
				_obs = new Observation<Date, Number>(_key, dvalue);
			}
			if (_obs != null) {
				_obsList.add(_obs);
			}
		}
		_sample.setObservationList(_obsList);
		// The key and value names carry over from the string sample unchanged.
		_sample.setKeyName(sample.getKeyName());
		_sample.setValueName(sample.getValueName());
		return _sample;
	}
}
