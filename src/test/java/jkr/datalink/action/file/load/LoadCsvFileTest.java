/*
 * Round-trips a table through CsvFile: resetTableData writes headers and rows to its path, and
 * getTableData reads them back with the header as the first row. It also checks that LoadCsvFile
 * turns the rows under the headers into one list per column.
 */
package jkr.datalink.action.file.load;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jkr.datalink.lib.data.component.table.CsvFile;

class LoadCsvFileTest {

	@Test
	void csvFileWritesAndReadsBack(@TempDir Path dir) {
		String path = dir.resolve("t.csv").toString();
		// The second cell holds quotes and a comma and the last cell is empty, so quoting and
		// empty fields must both survive the round trip.
		List<List<String>> rows = Arrays.asList(Arrays.asList("1", "a \"b\", c"), Arrays.asList("2", ""));
		CsvFile csv = new CsvFile();
		csv.setFilePath(path);
		csv.resetTableData(Arrays.asList("id", "text"), rows);

		CsvFile read = new CsvFile();
		read.setFilePath(path);
		assertEquals(Arrays.asList(Arrays.asList("id", "text"), rows.get(0), rows.get(1)), read.getTableData());
	}

	@Test
	void loadsColumnsUnderHeaders(@TempDir Path dir) throws Exception {
		String path = dir.resolve("s.csv").toString();
		CsvFile csv = new CsvFile();
		csv.setFilePath(path);
		csv.resetTableData(Arrays.asList("date", "x"),
				Arrays.asList(Arrays.asList("01/01/2020", "1.5"), Arrays.asList("02/01/2020", "2")));

		LoadCsvFile load = new LoadCsvFile();
		load.setFilePath(path);
		load.loadFile();
		// After loadFile, parseData(true) gives dataHeaders from the header row and data as one
		// list per column, with values still strings.
		load.parseData(true);
		assertEquals(Arrays.asList("date", "x"), load.dataHeaders);
		assertEquals(Arrays.asList(Arrays.asList("01/01/2020", "02/01/2020"), Arrays.asList("1.5", "2")), load.data);
	}
}
