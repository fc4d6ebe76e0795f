package jedt.lib.docx4j.msword;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.docx4j.wml.BooleanDefaultTrue;
import org.docx4j.wml.RPr;
import org.docx4j.wml.Style;

/**
 * This is MS Word docx container class: it stores the main properties of the document styles.
 * Properties a style does not set are "" (its own values only, not those of the style it is based on).
 */
public class Docx4jStyleManager {
	
	private Map<String, Map<String, Object>> styleProperties;
	
	public Docx4jStyleManager(List<Style> styles) {
		
		styleProperties = new LinkedHashMap<String, Map<String, Object>>();
		
		for(Style style: styles) {
			
			Map<String, Object> props = new LinkedHashMap<String, Object>();
			RPr rPr = style.getRPr();
			BigInteger size = (rPr == null || rPr.getSz() == null) ? null : rPr.getSz().getVal();
			
			props.put("type", value(style.getType()));
			props.put("name", value(style.getName() == null ? null : style.getName().getVal()));
			props.put("basedOn", value(style.getBasedOn() == null ? null : style.getBasedOn().getVal()));
			props.put("font", value(rPr == null || rPr.getRFonts() == null ? null : rPr.getRFonts().getAscii()));
			// w:sz counts half-points
			props.put("size", (size == null) ? "" : (Object) (size.doubleValue() / 2));
			props.put("bold", isSet(rPr == null ? null : rPr.getB()));
			props.put("italic", isSet(rPr == null ? null : rPr.getI()));
			
			styleProperties.put(style.getStyleId(), props);
		}
	}
	
	/**
	 * returns the properties of each style, keyed by style id
	 */
	public Map<String, Map<String, Object>> getStyleProperties() {
		
		return styleProperties;
	}
	
	private String value(String value) {
		
		return (value == null) ? "" : value;
	}
	
	private boolean isSet(BooleanDefaultTrue flag) {
		
		return flag != null && flag.isVal();
	}
}
