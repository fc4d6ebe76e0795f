package jedt.action.docx4j.msword;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.docx4j.XmlUtils;
import org.docx4j.wml.ContentAccessor;
import org.docx4j.wml.SdtElement;
import org.docx4j.wml.Text;

/**
 * Reads text and child elements below docx4j nodes. Nodes may be bare or wrapped in a JAXBElement,
 * and content controls are read through their sdt content.
 */
public class TraverseDocx {
	
	private MarshalDocx marshalDocx = new MarshalDocx();
	
	/**
	 * joins the values of all w:t nodes below the node (field codes are skipped)
	 */
	public String getText(Object node) {
		
		StringBuilder text = new StringBuilder();
		appendText(node, text);
		
		return text.toString();
	}
	
	public List<String> getXmls(List<Object> nodes) {
		
		List<String> xmls = new ArrayList<String>();
		
		for(Object node: nodes) xmls.add(marshalDocx.marshalElement(node));
		
		return xmls;
	}
	
	/**
	 * Moves the iterator on to the index-th (0-based) element of the given class and returns it,
	 * or null when the iterator ends first.
	 */
	public Object getContentElementAt(Iterator<Object> content, Class<?> type, int index) {
		
		int i = 0;
		
		while(content.hasNext()) {
			
			Object node = XmlUtils.unwrap(content.next());
			
			if(type.isInstance(node) && i++ == index) return node;
		}
		
		return null;
	}
	
	public Object getNextContentElement(Iterator<Object> content, Class<?> type) {
		
		return getContentElementAt(content, type, 0);
	}
	
	/**
	 * returns the first element of the given class found depth-first below the node, or null
	 */
	public Object getFirstContentElement(Object node, Class<?> type) {
		
		Object _node = XmlUtils.unwrap(node);
		
		if(type.isInstance(_node)) return _node;
		
		for(Object child: getChilds(_node)) {
			
			Object element = getFirstContentElement(child, type);
			if(element != null) return element;
		}
		
		return null;
	}
	
	private void appendText(Object node, StringBuilder text) {
		
		if(node instanceof JAXBElement && ((JAXBElement<?>) node).getName().getLocalPart().endsWith("instrText")) return;
		
		Object _node = XmlUtils.unwrap(node);
		
		if(_node instanceof Text) {
			
			String value = ((Text) _node).getValue();
			if(value != null) text.append(value);
			
		} else {
			
			for(Object child: getChilds(_node)) appendText(child, text);
		}
	}
	
	private List<Object> getChilds(Object node) {
		
		if(node instanceof SdtElement) node = ((SdtElement) node).getSdtContent();
		
		return (node instanceof ContentAccessor) ? ((ContentAccessor) node).getContent() : new ArrayList<Object>();
	}
}
