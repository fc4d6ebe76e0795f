/*
 * Reads and rewrites key=value fields kept as paragraphs inside the bookmark named
 * BOOKMARK_FIELDS. loadFields and setFields both find that bookmark through getFieldsBookmark on
 * the DOCX_STRUCTURE input, so that input must be set before either is called. A caller can load
 * the fields, change values in the map and pass the map back to setFields.
 */
package jedt.app.docx4j.actions;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jedt.action.docx4j.msword.EditDocx;
import jedt.lib.docx4j.msword.Docx4jBookmark;
import jedt.lib.docx4j.msword.Docx4jPar;
import jedt.lib.docx4j.msword.Docx4jStructure;

import org.docx4j.wml.P;

public class FieldsAction extends UpdateDocxAction {
	
	private EditDocx editDocx;

	
	public FieldsAction() {
		editDocx = new EditDocx();
	}
	
	
	protected Map<String, String> loadFields() {
		
		Map<String, String> fields = new LinkedHashMap<String, String>();
		
		Docx4jStructure docx4j = (Docx4jStructure) inputs.get("DOCX_STRUCTURE");
		Map<BigInteger, Docx4jBookmark> bookmarks = docx4j.getBookmarks();
		
		Docx4jBookmark bookmark = this.getFieldsBookmark(bookmarks);
		
		if (bookmark != null) {
			
			// each paragraph of the fields bookmark holds a "key=value" line
			List<Docx4jPar> content = bookmark.getContents();
			for (Docx4jPar par : content) {
				String line = par.getText();
				if (line.contains("=")) {
					// The value is all after the first '=', and "k=" gives the value "".
					String[] pair = line.split("=", 2);
					fields.put(pair[0], pair.length>=2 ? pair[1] : "");				
				}
			}
		}
		
		return fields;
	}
	
	/**
	 * Lines are matched on the text before the first '=', so a line whose key is missing from the
	 * map stays untouched, and a map key with no matching line is ignored; e.g. {a=2} turns the
	 * line "a=1" into "a=2".
	 */
	protected void setFields(Map<String, String> fields) {
		
		Docx4jStructure docx4j = (Docx4jStructure) inputs.get("DOCX_STRUCTURE");
		Map<BigInteger, Docx4jBookmark> bookmarks = docx4j.getBookmarks();
		Docx4jBookmark bookmark = this.getFieldsBookmark(bookmarks);
		if (bookmark == null) {
			return;
		}
		List<Docx4jPar> content = bookmark.getContents();
		for (Docx4jPar par : content) {
			String line = par.getText();
			if (line.contains("=")) {
				String[] pair = line.split("=", 2);
				String key = pair[0];
				if (fields.containsKey(key)) {
					String value = fields.get(key);
					String text = key + "=" + value;
					P p = par.getParagraph();
					editDocx.setText(p, text);
				}
			}
		}
		
	}
	
	/**
	 * Returns the first bookmark named BOOKMARK_FIELDS in the map's iteration order, or null when
	 * no bookmark has that name.
	 */
	protected Docx4jBookmark getFieldsBookmark(Map<BigInteger, Docx4jBookmark> bookmarks) {

		for (Docx4jBookmark bookmark : bookmarks.values()) {
			String name = bookmark.getName();
			if (name.equals("BOOKMARK_FIELDS")) {
				return bookmark;
			}
		}
		return null;
	}
	
}
