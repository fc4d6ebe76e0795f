/*
 * Exposes spreadsheet-callable functions that write a two-dimensional table to a CSV file and read
 * one back. Both array-based entry points turn their argument into nested lists without
 * transposing and hand them to the list-based export. That export joins folder and file name into
 * one path, converts every cell to a string (transposing if asked) and gives the rows to a
 * CsvFile. Import reads the table data of a CsvFile at the joined path and converts it back to
 * objects, transposing if asked.
 */
package jkr.parser.lib.server.functions.io;

import java.util.ArrayList;
import java.util.List;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import jkr.core.utils.converter.Converter;
import jkr.core.utils.resolver.PathResolver;
import jkr.datalink.iLib.data.component.table.ICsvFile;
import jkr.datalink.lib.data.component.table.CsvFile;
import jkr.parser.lib.server.exception.ServerException;
import jkr.parser.lib.server.functions.ServerFunctions;
import jkr.parser.lib.server.utils.ServerObjectConverter;

public class IOFunctions extends ServerFunctions {

	@XLFunction(category = "AC.data.io", 
		help = "export data",
		argHelp = {
			"data - exported data array",
			"type - export type (currently supports only 'csv'",
			"folderPath - path to csv file folder",
			"fileName - csv file name",
			"transpose - if 1, then exported data array is transposed"
		})
	public static String export(Object[][] data, String type, String folderPath, String fileName, 
			Number transpose) throws ServerException {
		return exportcsv(data, folderPath, fileName, transpose);
	}
	
	@XLFunction(category = "AC.data.io", 
			help = "export array[][] data to a csv file",
			argHelp = {
					"data - exported data",
					"folderPath - csv file folder path",
					"fileName - csv file name",
					"transpose - if 1, then exported data array is transposed"
			})
	public static String exportcsv(Object[][] data, String folderPath, String fileName, 
			Number transpose) throws ServerException {
		// False means no transposition here; the flag is applied once, in the list overload below,
		// so passing true here would transpose twice.
		List<List<Object>> _data = ServerObjectConverter.toList(data, false);
		return exportcsv(_data, folderPath, fileName, transpose);
	}

	@XLFunction(category = "AC.data.io", 
			help = "export list data to a csv file",
			argHelp = {
					"data - exported data (two-dimensional list)",
					"folderPath - csv file folder path",
					"fileName - csv file name",
					"transpose - if 1, then exported data array is transposed"
			})
	public static <X> String exportcsv(List<List<X>> data, String folderPath, String fileName, 
			Number transpose) throws ServerException {
		String filePath = PathResolver.concatPaths(folderPath, fileName);
		
		ICsvFile csvFile = new CsvFile();
		csvFile.setFilePath(filePath);
		// Any transpose value above zero, such as 1 or 2, swaps rows and columns, while 0 or a
		// negative value keeps them. A null transpose throws NullPointerException on intValue.
		List<List<String>> _data = Converter.toString(data, transpose.intValue() > 0);		
		// An empty list goes in as the first argument, and the converted string rows go in as the
		// second.
		csvFile.resetTableData(new ArrayList<String>(), _data);
		
		return new StringBuilder("Data exported to '").append(fileName).append("'").toString();
	}
	
	@XLFunction(category = "AC.data.io", 
			help = "import csv file",
			argHelp = {
					"folderPath - csv file folder path",
					"fileName - csv file name",
					"transpose - if 1, then imported data array is transposed"
			})
	public static List<List<Object>> importcsv(String folderPath, String fileName, Number transpose) 
			throws ServerException{
		String filePath = PathResolver.concatPaths(folderPath, fileName);
		
		ICsvFile csvFile = new CsvFile();
		csvFile.setFilePath(filePath);
		List<List<String>> data = csvFile.getTableData();
		// For an integer, ">= 1" matches "> 0" in the export, so the same flag value gives the
		// same orientation both ways; 0.5 truncates to 0 and does not transpose.
		return Converter.toObject(data, transpose.intValue() >= 1);
	}

}
