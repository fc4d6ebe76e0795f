package jedt.action.docx4j.msword;

import javax.xml.bind.JAXBException;

import org.apache.commons.lang.StringEscapeUtils;
import org.docx4j.XmlUtils;
import org.docx4j.jaxb.Context;
import org.docx4j.wml.R;
import org.docx4j.wml.SdtRun;
import org.docx4j.wml.Text;

/**
 * Converts docx4j nodes to XML text and back. The unmarshal methods print the stack trace and
 * return null when the XML cannot be read.
 */
public class MarshalDocx {
	
	private static final String NS_W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
	
	public String marshalElement(Object node) {
		
		return XmlUtils.marshaltoString(node, true, false);
	}
	
	/**
	 * The XML must declare the namespaces it uses (w: and others).
	 */
	public Object unmarshalElement(String xml) {
		
		return unmarshal(xml, null);
	}
	
	public Text unmarshalText(String text) {
		
		return (Text) unmarshal("<w:t " + NS_W + " xml:space=\"preserve\">" + escape(text) + "</w:t>", Text.class);
	}
	
	public R unmarshalRun(String text) {
		
		return (R) unmarshal("<w:r " + NS_W + "><w:t xml:space=\"preserve\">" + escape(text) + "</w:t></w:r>", R.class);
	}
	
	/**
	 * returns an inline content control with the given tag holding one run with the text
	 */
	public SdtRun unmarshalSdt(String tag, String text) {
		
		String xml = "<w:sdt " + NS_W + "><w:sdtPr><w:tag w:val=\"" + escape(tag) + "\"/></w:sdtPr><w:sdtContent><w:r>" +
				"<w:t xml:space=\"preserve\">" + escape(text) + "</w:t></w:r></w:sdtContent></w:sdt>";
		
		// Four classes share the element name sdt, so the inline one is named.
		return (SdtRun) unmarshal(xml, SdtRun.class);
	}
	
	private Object unmarshal(String xml, Class<?> type) {
		
		try {
			return (type == null) ? XmlUtils.unmarshalString(xml) : XmlUtils.unwrap(XmlUtils.unmarshalString(xml, Context.jc, type));
			
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private String escape(String text) {
		
		return StringEscapeUtils.escapeXml(text == null ? "" : text);
	}
}
