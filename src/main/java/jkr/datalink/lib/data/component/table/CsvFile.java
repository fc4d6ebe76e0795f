/*
 * Stores a table as UTF-8 csv lines at filePath, which setFilePath must set first. resetTableData
 * turns each row into a line with toLine and overwrites the file, and getTableData splits each
 * line back with parseLine. I/O failures are thrown as UncheckedIOException.
 */
package jkr.datalink.lib.data.component.table;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.component.table.ICsvFile;

/**
 * Table stored in a UTF-8 csv file: comma separated, fields with a comma or a quote are quoted
 * and their quotes doubled.
 */
public class CsvFile implements ICsvFile {

	private String filePath;

	@Override
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public void resetTableData(List<String> headers, List<List<String>> data) {
		List<String> lines = new ArrayList<String>();
		// A null or empty header list writes no header line, so the first line is then data.
		if (headers != null && !headers.isEmpty())
			lines.add(toLine(headers));
		for (List<String> row : data)
			lines.add(toLine(row));
		try {
			Files.write(Paths.get(filePath), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public List<List<String>> getTableData() {
		List<List<String>> tableData = new ArrayList<List<String>>();
		try {
			for (String line : Files.readAllLines(Paths.get(filePath), StandardCharsets.UTF_8))
				tableData.add(parseLine(line));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return tableData;
	}

	/**
	 * Split a csv line into its fields.
	 */
	public static List<String> parseLine(String line) {
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				// Inside quotes a doubled quote is one literal quote; advancing i past the second
				// keeps it from closing the field, so "a""b",c gives a"b and c.
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"')
					quoted = false;
				else
					field.append(c);
			} else if (c == '"')
				quoted = true;
			else if (c == ',') {
				fields.add(field.toString());
				field.setLength(0);
			} else
				field.append(c);
		}
		// The last field is added after the loop, so an empty line gives one empty field and a
		// trailing comma gives an empty last field.
		fields.add(field.toString());
		return fields;
	}

	private static String toLine(List<String> row) {
		StringBuilder line = new StringBuilder();
		for (int j = 0; j < row.size(); j++) {
			// A null cell is written as an empty field and reads back as "".
			String v = row.get(j) == null ? "" : row.get(j);
			if (v.contains(",") || v.contains("\""))
				v = "\"" + v.replace("\"", "\"\"") + "\"";
			line.append(j == 0 ? "" : ",").append(v);
		}
		return line.toString();
	}
}
