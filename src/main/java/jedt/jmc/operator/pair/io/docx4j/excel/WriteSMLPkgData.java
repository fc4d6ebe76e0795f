package jedt.jmc.operator.pair.io.docx4j.excel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import org.docx4j.openpackaging.packages.SpreadsheetMLPackage;
import org.docx4j.openpackaging.parts.PartName;
import org.docx4j.openpackaging.parts.SpreadsheetML.WorkbookPart;
import org.docx4j.openpackaging.parts.SpreadsheetML.WorksheetPart;
import org.xlsx4j.sml.CTRst;
import org.xlsx4j.sml.CTXstringWhitespace;
import org.xlsx4j.sml.Cell;
import org.xlsx4j.sml.Row;
import org.xlsx4j.sml.STCellType;

/**
 * Write data into the first worksheet of an MS Excel package.
 */
public class WriteSMLPkgData extends OperatorPair<SpreadsheetMLPackage, Map<String, Object>, SpreadsheetMLPackage> {

	/**
	 * The worksheet data is replaced (a worksheet is added if the package has none). Each entry
	 * takes the next columns: its key in the first row, then a list as one column, a list of lists
	 * as one column per inner list, or any other value as one cell. Numbers are written as numbers,
	 * other values as text.
	 */
	@Override
	public SpreadsheetMLPackage transform(SpreadsheetMLPackage pkg, Map<String, Object> params) {
		
		List<List<Object>> columns = new ArrayList<List<Object>>();
		
		for(String key: params.keySet()) {
			
			Object value = params.get(key);
			List<?> values = (value instanceof List) ? (List<?>) value : Arrays.asList(value);
			boolean isTable = !values.isEmpty() && values.get(0) instanceof List;
			
			for(int j = 0; j < (isTable ? values.size() : 1); j++) {
				
				List<Object> column = new ArrayList<Object>();
				column.add(j == 0 ? key : null);
				column.addAll(isTable ? (List<?>) values.get(j) : values);
				columns.add(column);
			}
		}
		
		try {
			WorkbookPart book = pkg.getWorkbookPart();
			WorksheetPart sheet = book.getJaxbElement().getSheets().getSheet().isEmpty() ?
					pkg.createWorksheetPart(new PartName("/xl/worksheets/sheet1.xml"), "Sheet1", 1) : book.getWorksheet(0);
			
			List<Row> rows = sheet.getJaxbElement().getSheetData().getRow();
			rows.clear();
			
			int n = columns.stream().mapToInt(List::size).max().orElse(0);
			
			for(int i = 0; i < n; i++) {
				
				Row row = new Row();
				row.setR(i + 1L);
				rows.add(row);
				
				for(int j = 0; j < columns.size(); j++) {
					
					Object x = (i < columns.get(j).size()) ? columns.get(j).get(i) : null;
					if(x != null) row.getC().add(newCell(getColumnName(j) + (i + 1), x));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return pkg;
	}

	@Override
	public String getDescription() {
		
		return "Write the data of a map (key => number, list or list of lists) into the first worksheet of an MS Excel package.";
	}
	
	private Cell newCell(String ref, Object x) {
		
		Cell cell = new Cell();
		cell.setR(ref);
		
		if(x instanceof Number) {
			
			cell.setV(x.toString());
			
		} else {
			
			CTXstringWhitespace text = new CTXstringWhitespace();
			text.setValue(x.toString());
			CTRst is = new CTRst();
			is.setT(text);
			cell.setT(STCellType.INLINE_STR);
			cell.setIs(is);
		}
		
		return cell;
	}
	
	/**
	 * 0 gives A, 25 gives Z, 26 gives AA
	 */
	private String getColumnName(int j) {
		
		String name = "";
		for(int k = j + 1; k > 0; k = (k - 1) / 26) name = (char) ('A' + (k - 1) % 26) + name;
		
		return name;
	}
}
