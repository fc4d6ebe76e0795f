package dalnero.iAction.stats.basic.sample;

import java.io.IOException;
import java.util.List;

import dalnero.iLib.stats.basic.sample.ISampleTimeSeries;

/**
 *
 * Interface for actions that load time series data from files of extension csv
 * 
 */
public interface ILoadSampleTimeSeriesFile
			extends ILoadSampleFile
{
	
// INSTANCE METHODS
	
	/**
	 * Sets the date format for this action
	 * 
	 * @param dateFormat
	 */
	public abstract void setDateFormat(String dateFormat);
	
	/**
	 * Loads time series samples from a data file
	 * 
	 * @param filePath
	 * @param hasColumnNames
	 * @param keyIndex
	 * @return
	 * @throws IOException
	 */
	public abstract List<ISampleTimeSeries> loadSampleTimeSeriesList(
				String filePath, 
				boolean hasColumnNames,
				int keyIndex) 
						throws IOException;
}
