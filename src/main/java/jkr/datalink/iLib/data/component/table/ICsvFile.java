package jkr.datalink.iLib.data.component.table;

import java.util.List;

/**
 * Table stored in a csv file, one row a line.
 */
public interface ICsvFile {

	public void setFilePath(String filePath);

	/**
	 * Replace the table by the header row (if not empty) and the data rows, and write the file.
	 */
	public void resetTableData(List<String> headers, List<List<String>> data);

	/**
	 * The rows of the file.
	 */
	public List<List<String>> getTableData();
}
