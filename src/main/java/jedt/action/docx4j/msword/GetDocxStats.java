/*
 * Counts the nodes of a package's main document part by kind and returns the counts in insertion
 * order. Each node from searchAll is put in exactly one of four buckets, so the paragraph, table,
 * CTMarkupRange and other counts add up to node-count. The sdt count comes from a separate XPath
 * search and is not part of that sum.
 */
package jedt.action.docx4j.msword;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

import org.docx4j.XmlUtils;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.docx4j.wml.CTMarkupRange;
import org.docx4j.wml.P;
import org.docx4j.wml.Tbl;

public class GetDocxStats {
	
	public static final String KEY_NODE_COUNT = "node-count";
	public static final String KEY_PARAGRAPH_COUNT = "paragraph-count";
	public static final String KEY_TABLE_COUNT = "table-count";
	public static final String KEY_CTMARKUP_COUNT = "CTMarkupRange-count";
	public static final String KEY_OTHER_COUNT = "other-count";
	public static final String KEY_SDT_COUNT = "std-count";
	
	private SearchDocx searchDocx = new SearchDocx();
	
	public Map<String, Object> getDocxStats(WordprocessingMLPackage pkg) {
		
		Map<String, Object> stats = new LinkedHashMap<String, Object>();
		
		MainDocumentPart part = pkg.getMainDocumentPart();
		List<Object> nodes = searchDocx.searchAll(part);
		stats.put(KEY_NODE_COUNT, nodes.size());
		
		int parCount = 0;
		int tblCount = 0;
		int CTMarkupRngCount = 0;
		int otherCount = 0;
		
		for(Object node: nodes) {
			
			// Unwrapping first matters: a wrapped paragraph or table would otherwise fall into the
			// other bucket.
			node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;
			
			if(node instanceof P) {
				
				parCount++;
				
			} else if(node instanceof Tbl) {
				
				tblCount++;
				
			} else if(node instanceof CTMarkupRange) {
				
				CTMarkupRngCount++;
				
			} else {
				otherCount++;
			}
		}
		
		// Any sdt that searchAll also returns has already been counted under other.
		nodes = searchDocx.searchNodesByXPath(part, "//w:sdt");
		
		stats.put(KEY_PARAGRAPH_COUNT, parCount);
		stats.put(KEY_TABLE_COUNT, tblCount);
		stats.put(KEY_SDT_COUNT, nodes.size());
		stats.put(KEY_CTMARKUP_COUNT, CTMarkupRngCount);
		stats.put(KEY_OTHER_COUNT, otherCount);
		
		return stats;
	}
}
