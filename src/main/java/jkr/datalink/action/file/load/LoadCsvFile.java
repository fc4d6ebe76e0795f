package jkr.datalink.action.file.load;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jkr.core.utils.converter.TableConverter;
import jkr.datalink.action.file.FileAction;
import jkr.datalink.iAction.file.load.ILoadCsvFile;
import jkr.datalink.lib.data.component.table.CsvFile;

/**
 * Loads a csv file into columns (or rows) of text, with the column names of its first line when
 * hasColNames is set.
 */
public class LoadCsvFile extends FileAction implements ILoadCsvFile {

	/** whether the first line holds the column names */
	protected boolean hasColNames = true;

	/** the lines of the loaded file */
	protected List<String> lines;

	/** the data, as columns or rows; short rows are padded with null */
	protected List<List<String>> data;

	/** the column names; "0", "1", ... when the file has none */
	protected List<String> dataHeaders;

	@Override
	public void loadFile() throws IOException {
		Charset charset = charsetName == null ? Charset.defaultCharset() : Charset.forName(charsetName);
		lines = Files.readAllLines(Paths.get(folderPath, fileName), charset);
	}

	@Override
	public void parseData(boolean byColumns) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (String line : lines) {
			if (!line.trim().isEmpty())
				rows.add(CsvFile.parseLine(line));
		}
		if (hasColNames && !rows.isEmpty()) {
			dataHeaders = rows.remove(0);
		} else {
			dataHeaders = new ArrayList<String>();
			for (List<String> row : rows)
				for (int j = dataHeaders.size(); j < row.size(); j++)
					dataHeaders.add(String.valueOf(j));
		}
		data = byColumns ? TableConverter.<String>transposeList(rows) : rows;
	}
}
