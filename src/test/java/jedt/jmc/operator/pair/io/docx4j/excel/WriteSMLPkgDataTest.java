/*
 * Checks how WriteSMLPkgData lays a map of named values out on the first worksheet. Each name goes
 * in row 1 and its values run down the columns below: a vector takes one column, a 2x2 matrix two,
 * and a string a single cell.
 */
package jedt.jmc.operator.pair.io.docx4j.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import dalnero.lib.math.algebra.matrix.dbl.MatrixDbl;
import dalnero.lib.math.algebra.matrix.dbl.VectorDbl;

import org.docx4j.openpackaging.packages.SpreadsheetMLPackage;
import org.junit.jupiter.api.Test;
import org.xlsx4j.sml.Cell;
import org.xlsx4j.sml.Row;

public class WriteSMLPkgDataTest {
	
	@Test
	public void vectorAndMatrixWrittenAsColumns() throws Exception {
		
		// Insertion order fixes the columns: v in A, M in B and C, s in D.
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("v", new VectorDbl(Arrays.asList(1.0, 2.0, 3.0)));
		data.put("M", new MatrixDbl(Arrays.asList(Arrays.asList(4.0, 5.0), Arrays.asList(6.0, 7.0))));
		data.put("s", "text");
		
		SpreadsheetMLPackage pkg = new dalnero.lib.jmc.operator.pair.io.docx4j.excel.WriteSMLPkgData()
				.transform(SpreadsheetMLPackage.createPackage(), data);
		
		List<Row> rows = pkg.getWorkbookPart().getWorksheet(0).getJaxbElement().getSheetData().getRow();
		// Names and strings are inline strings ('='), and numbers are plain values (':'). M's name
		// appears only in B1, and row 4 has only A4 because the shorter columns end earlier.
		assertEquals("[A1=v, B1=M, D1=s, A2:1.0, B2:4.0, C2:5.0, D2=text, A3:2.0, B3:6.0, C3:7.0, A4:3.0]", rows.stream()
				.flatMap(row -> row.getC().stream()).map(this::toString).collect(Collectors.toList()).toString());
	}
	
	private String toString(Cell cell) {
		
		// Prints an inline-string cell as ref=text and any other cell as ref:value.
		return cell.getR() + (cell.getIs() == null ? ":" + cell.getV() : "=" + cell.getIs().getT().getValue());
	}
}
