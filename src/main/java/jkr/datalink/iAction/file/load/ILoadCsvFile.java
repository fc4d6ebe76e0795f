package jkr.datalink.iAction.file.load;

import java.io.IOException;

import jkr.datalink.iAction.file.IFileAction;

/**
 * Action that loads a csv file.
 */
public interface ILoadCsvFile extends IFileAction {

	/**
	 * Read the lines of the file
	 */
	public void loadFile() throws IOException;

	/**
	 * Split the loaded lines into data, by columns or by rows, with the header row taken apart
	 * when the file has column names.
	 */
	public void parseData(boolean byColumns);
}
