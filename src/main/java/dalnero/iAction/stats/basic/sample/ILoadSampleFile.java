package dalnero.iAction.stats.basic.sample;

import java.io.IOException;
import java.util.List;

import jkr.datalink.iAction.file.load.ILoadCsvFile;

import dalnero.iLib.stats.basic.sample.ISample;

/**
 *
 * Interface for actions that load sample data from files of extension csv
 * 
 */
public interface ILoadSampleFile
			extends ILoadCsvFile
{
// STATIC FIELDS
	
	public static final int TYPE_GENERAL = 0;
	/**
	 * Type codes are plain ints compared by value, since getType returns an int. A new type needs
	 * a value none of these three uses.
	 */
	public static final int TYPE_NUMERIC = 1;
	public static final int TYPE_TIME_SERIES = 2;
	
	
// INSTANCE METHODS
	
	/**
	 * @return the type of the sample imported data
	 */
	public abstract int getType();
	
	/**
	 * Loads samples from a data file
	 * 
	 * @param filePath
	 * @param hasColumnNames
	 * @param keyIndex
	 * @return
	 * @throws IOException
	 */
	public abstract List<ISample<String,String>> loadSampleList(
				String filePath, 
				boolean hasColumnNames,
				int keyIndex) 
						throws IOException;
}
