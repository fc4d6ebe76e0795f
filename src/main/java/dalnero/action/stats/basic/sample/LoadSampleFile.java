/*
 * Reads a CSV file through the inherited loader and turns each column except the key column into a
 * sample of key/value string observations. Keys come from the key column, or are row positions
 * "0", "1", ... when keyIndex is negative.
 */
package dalnero.action.stats.basic.sample;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jkr.datalink.action.file.load.LoadCsvFile;

import dalnero.iAction.stats.basic.sample.ILoadSampleFile;
import dalnero.iLib.stats.basic.sample.IObservation;
import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.lib.stats.basic.sample.Observation;
import dalnero.lib.stats.basic.sample.Sample;

public class LoadSampleFile extends LoadCsvFile implements ILoadSampleFile {

	protected int type = TYPE_GENERAL;
	
	@Override
	public int getType() {
		return type;
	}

	@Override
	public List<ISample<String, String>> loadSampleList(String filePath, boolean hasColumnNames, int keyIndex) throws IOException {
		List<ISample<String, String>> sampleList = new ArrayList<ISample<String, String>>();
		// The column-name flag and the path are set before loadFile so the load uses them.
		hasColNames = hasColumnNames;
		setFilePath(filePath);
		loadFile();
		
		parseData(true);	
		
		// data holds the file as a list of columns, so this takes the whole key column. For
		// columns date, a and b with keyIndex 0, the result is two samples, a and b, keyed by the
		// date values.
		List<String> keys = keyIndex >= 0 ? data.get(keyIndex) : null;
		int jcol = 0;
		for (List<String> col: data) {
			if (jcol != keyIndex) {
				int ikey = 0;
				Iterator<String> keyIter = keys!=null ? keys.iterator() : null;
				ISample<String, String> sample = new Sample<String, String>();
				List<IObservation<String, String>> obsList = new ArrayList<IObservation<String, String>>();
				for (String value: col) {
					// The key column needs at least as many entries as each value column, because
					// its iterator advances once per value.
					String key = keyIter==null ? String.valueOf(ikey) : keyIter.next();
					// A value whose key is null is left out, but ikey still advances.
					if (key != null) {
						IObservation<String, String> obs = new Observation<String, String>(key, value);
						obsList.add(obs);
					}
					sample.setObservationList(obsList);
					String keyName = keyIndex <0 ? "index" : dataHeaders.get(keyIndex);
					String valueName = dataHeaders.get(jcol);
					sample.setKeyName(keyName);
					sample.setValueName(valueName);
					ikey++;
				}

				sampleList.add(sample);
			}
			jcol++;
		}
		return sampleList;
	}
}
