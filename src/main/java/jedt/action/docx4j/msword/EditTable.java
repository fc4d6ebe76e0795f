/*
 * Writes a grid of values into every table whose text contains a keyword, starting at a given row
 * and column. getTable finds the tables, and TraverseDocx walks rows and cells in step with the
 * data.
 */
package jedt.action.docx4j.msword;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import jkr.core.utils.data.FormatUtils;

import org.docx4j.XmlUtils;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.docx4j.wml.Tbl;
import org.docx4j.wml.Tc;
import org.docx4j.wml.Text;
import org.docx4j.wml.Tr;

public class EditTable extends EditDocx {

	static {	//reduce the number of digits after decimal point to just 3
		
		FormatUtils.setMaximumFractionDigits(3);
	}
	
	public <E> void populateTable(MainDocumentPart part, String keyword, List<List<E>> data, int rowIndex, int colIndex) {
		
		List<Tbl> tbls = getTable(part, keyword);
		
		for(Tbl tbl: tbls) {
			
			// One iterator per table is shared by the row lookups, so each next row is searched
			// after the previous one; the cells use a per-row iterator the same way.
			Iterator<Object> tblContent = tbl.getContent().iterator();
			Tr tr = (Tr) traverseDocx.getContentElementAt(tblContent, Tr.class, rowIndex);
			
			for(List<E> row: data) {
				
				// Once the table runs out of rows, the remaining data rows are skipped without
				// error, and values beyond the last cell of a row are skipped too.
				if(tr != null) {
					
					Iterator<Object> trContent = tr.getContent().iterator();
					Tc tc = (Tc) traverseDocx.getContentElementAt(trContent, Tc.class, colIndex);
					
					for(E x: row) {
						
						if(tc != null) {
							
							// A cell left with no Text stays empty, and every value must be
							// non-null because toString is called on it.
							clearText(tc);
							Text txt = (Text) traverseDocx.getFirstContentElement(tc, Text.class);
							if(txt != null) txt.setValue(x.toString());
						}
						
						tc = (Tc) traverseDocx.getNextContentElement(trContent, Tc.class);
					}
				}
				
				tr = (Tr) traverseDocx.getNextContentElement(tblContent, Tr.class);
			}
		}
	}
	/**
	 * returns a list of tables containing specified keyword
	 */
	public List<Tbl> getTable(MainDocumentPart part, String keyword) {

		List<Tbl> tbls = new ArrayList<Tbl>();
		
		List<Object> nodes = searchDocx.searchNodesByKeyword(part, "//w:tbl", keyword);

		for(Object node: nodes) {
			
			Tbl tbl = (Tbl) ((node instanceof JAXBElement)? XmlUtils.unwrap(node): node);
			
			tbls.add(tbl);
		}
		
		return tbls;
	}
}
