package dalnero.iAction.stats.basic.sample;

import java.io.IOException;
import java.util.List;

import dalnero.iLib.stats.basic.sample.ISampleNumeric;

/**
 *
 * Interface for actions that load numerical sample data from files of extension csv
 * 
 */
public interface ILoadSampleNumericFile
			extends ILoadSampleFile
{
	
/// INSTANCE METHODS
	
	/**
	 * Loads numerical samples from a data file
	 * 
	 * @param filePath
	 * @param hasColumnNames
	 * @param keyIndex
	 * @return
	 * @throws IOException
	 */
	public abstract List<ISampleNumeric<String>> loadSampleNumericList(
				String filePath, 
				boolean hasColumnNames,
				int keyIndex) 
						throws IOException;
}
