package jedt.action.docx4j.msword;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBElement;

import org.docx4j.XmlUtils;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.docx4j.wml.ContentAccessor;
import org.docx4j.wml.R;
import org.docx4j.wml.SdtPr;
import org.docx4j.wml.SdtRun;
import org.docx4j.wml.Tag;

/**
 * Creates, reads and edits run-level content controls (w:sdt) keyed by their tag value.
 */
public class EditSdtFields extends EditDocx {
	
	public final String CUSTOM_FIELD_START = "{";
	public final String CUSTOM_FIELD_END = "}";
	
	private TraverseDocx traverseDocx = new TraverseDocx();
	
	/**
	 * this is overloaded method of {@link #tagFields(MainDocumentPart, String)} method
	 */
	public int tagFields(MainDocumentPart part) {
		
		// Matches a whole run text made of one brace pair with no closing brace inside. For
		// example, "{NAME}" matches, but "{A}{B}" does not.
		String regexp = "^\\{[^\\}]*\\}$";
		
		return tagFields(part, regexp);
	}
	
	/**
	 * Wraps some of the text (specified as a regular expression) between {@link #CUSTOM_FIELD_START} and {@link #CUSTOM_FIELD_END} under sdt tag.
	 * @return count of the structured elements added with corresponding tags
	 */
	public int tagFields(MainDocumentPart part, String regexp) {
		
		List<Object> nodes = searchDocx.searchNodesByRegexp(part, "//w:r", regexp);
		
		for(Object node: nodes) {
			
			Object _node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;

			if(_node instanceof R) {
				
				String val = traverseDocx.getText(_node);
				// The brace is escaped because replaceAll takes a regex. Every brace is removed,
				// not only the ends. For example, "{ NAME }" becomes "NAME" after trim and is used
				// as both tag and text.
				val = val.replaceAll("\\" + CUSTOM_FIELD_START , "");
				val = val.replaceAll("\\" + CUSTOM_FIELD_END , "");
				val = val.trim();
				
				wrapInSdtElement(node, val, val);
			}
		}
		
		return nodes.size();
	}
	/**
	 * Enclose the substring specified by these fields (in caps) with custom field start and end identifiers.
	 * @return number of fields that were not enclosed before
	 */
	public int encloseFields(MainDocumentPart part, List<String> flds) {
		
		// Only non-empty, all-upper-case names are kept: "NAME" but not "Name". The set drops
		// duplicates.
		Set<String> _flds = new HashSet<>();
		for(String fld: flds) {
			
			if(fld == null || fld.equals("")) continue;
			
			if(fld.toUpperCase().equals(fld)) _flds.add(fld);
		}

		List<Object> nodes = searchDocx.searchNodesByRegexp(part, "//w:r", "");

		int count = 0;
		
		for(Object node: nodes) {
			
			String text = traverseDocx.getText(node);
			
			// Checked before the braces are stripped, so a run that already reads "{NAME}" is
			// rewritten but not counted.
			boolean enclosed = text.startsWith(CUSTOM_FIELD_START) && text.endsWith(CUSTOM_FIELD_END);
			
			text = text.replaceAll("\\" + CUSTOM_FIELD_START , "");
			text = text.replaceAll("\\" + CUSTOM_FIELD_END , "");
			
			// The whole run text, with braces removed and no trimming, must equal the field name
			// exactly.
			if(_flds.contains(text)) {
				
				text = new StringBuilder(CUSTOM_FIELD_START).append(text).append(CUSTOM_FIELD_END).toString();
				
				setFirstTextNode(node, text);
				
				if(!enclosed) count++;
			}
		}
		
		return count;
	}
	/**
	 * Wraps an existing child element in a structured report element.
	 * @param node - child node
	 * @param val - tag value
	 */
	public void wrapInSdtElement(Object node, String val) {
		
		String text = traverseDocx.getText(node);
		
		SdtRun sdt = marshalDocx.unmarshalSdt(val, text);
		
		replaceChild(node, sdt);
	}
	/**
	 * Wraps an existing node (can be a run or any other content-element) in a structured report element.
	 * @param node - child node
	 * @param val - tag value
	 */
	public void wrapInSdtElement(Object node, String val, String text) {
		
		SdtRun sdt = marshalDocx.unmarshalSdt(val, text);
		
		replaceChild(node, sdt);
	}
	/**
	 * Load sdt fields from the docx as a map.
	 * @return map of tag values to field texts
	 */
	public Map<String, String> loadSdtFields(MainDocumentPart part) {
		
		// Document order is kept. The first sdt with a given tag supplies the value, and later
		// duplicates are skipped. Untagged sdts are ignored.
		Map<String, String> flds = new LinkedHashMap<>();
		Map<String, Integer> fldsCount = new LinkedHashMap<>();
		
		List<Object> nodes = searchDocx.searchNodesByXPath(part, "//w:sdt");
		
		for(Object node: nodes) {
			
			Object _node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;

			if(_node instanceof SdtRun) {
				
				SdtRun sdt = (SdtRun) _node;
				
				String key = getSdtTagValue(sdt);
				String val = traverseDocx.getText(sdt);
				
				if(key != null) {
					
					if(flds.containsKey(key)) {
						
						if(!flds.get(key).equals(key)) fldsCount.put(key, fldsCount.get(key) + 1);
						
						continue;
					}
					
					flds.put(key, val);
					fldsCount.put(key, 1);
				}
			}
		}
		
		return flds;
	}
	/**
	 * Update matching sdt fields from a map.
	 * @return number of sdt fields updated
	 */
	public int updateSdtFields(MainDocumentPart part, Map<String, String> flds) {
		
		List<Object> nodes = searchDocx.searchNodesByXPath(part, "//w:sdt");
		
		int count = 0;
		for(Object node: nodes) {
			
			Object _node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;

			if(_node instanceof SdtRun) {
				
				SdtRun sdt = (SdtRun) _node;
				String key = getSdtTagValue(sdt);
				
				// Every sdt sharing a tag gets the same value, and each one adds to the count.
				if(key != null && flds.containsKey(key)) {
					
					String value = flds.get(key);
					clearText(sdt);
					setFirstTextNode(sdt, value);
					count++;
				}
			}
		}
		
		return count;
	}
	/**
	 * Sets the run style of the sdt fields containing the keyword, or of all sdt fields if no keyword is given.
	 * @return number of sdt fields found
	 */
	public int setSdtStyle(MainDocumentPart part, String keyword, Map<String, Map<String, Object>> params) {
		
		// A null or empty keyword selects every sdt.
		List<Object> nodes = (keyword == null || keyword.equals(""))? searchDocx.searchNodesByXPath(part, "//w:sdt"):
																searchDocx.searchNodesByKeyword(part, "//w:sdt", keyword);
		
		for(Object node: nodes) setSdtStyle(node, params);
		
		return nodes.size();
	}
	/**
	 * sets style only to the runs within the sdt content; other children are left unchanged.
	 */
	public void setSdtStyle(Object node, Map<String, Map<String, Object>> params) {
		
		Object _node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;
		
		if(_node instanceof SdtRun) {
			
			ContentAccessor content = ((SdtRun) _node).getSdtContent();
			List<Object> childs = content.getContent();
			
			// Only direct children of the sdt content are styled, and setRunStyle skips anything
			// that is not a run.
			for(Object child: childs) setRunStyle(child, params);
		}
	}
	
	public int removeSdtStyle(MainDocumentPart part, String keyword) {
		
		List<Object> nodes = (keyword == null || keyword.equals(""))? searchDocx.searchNodesByXPath(part, "//w:sdt"):
																searchDocx.searchNodesByKeyword(part, "//w:sdt", keyword);
		
		for(Object node: nodes) removeSdtStyle(node);
		
		return nodes.size();
	}
	/**
	 * removes style only from the runs within the sdt content; other children are left unchanged.
	 */
	public void removeSdtStyle(Object node) {
		
		Object _node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;
		
		if(_node instanceof SdtRun) {
			
			ContentAccessor content = ((SdtRun) _node).getSdtContent();
			List<Object> childs = content.getContent();
			
			for(Object child: childs) removeRunStyle(child);
		}
	}
	/*
	 * removes blank SDT objects.
	 */
	public int removeBlankSdt(MainDocumentPart part) {
		
		List<Object> nodes = searchDocx.searchNodesByXPath(part, "//w:sdt");
		
		int count = 0;
		
		for(Object node: nodes) {
			
			Object _node = (node instanceof JAXBElement)? XmlUtils.unwrap(node): node;
			// Only run-level sdts are considered.
			if(!(_node instanceof SdtRun)) continue;
			
			ContentAccessor content = ((SdtRun) _node).getSdtContent();
			
			String text = traverseDocx.getText(content);
			
			if(text == null || text.equals("")) {
				
				Object parent = removeNode(node);
				
				if(parent != node) count++;
			}
		}
		
		return count;
	}
	
	/**************************************** PRIVATE METHODS ********************************************/
	
	private String getSdtTagValue(SdtRun sdt) {
		
		SdtPr sdtPr = sdt.getSdtPr();
		
		if(sdtPr != null) {
			Tag tag = sdtPr.getTag();
			
			if(tag != null) {
				return tag.getVal();
			}
		}
		
		return null;
	}
}
