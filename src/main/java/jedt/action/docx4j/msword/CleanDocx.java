package jedt.action.docx4j.msword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBElement;

import org.docx4j.XmlUtils;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.docx4j.wml.ContentAccessor;
import org.docx4j.wml.R;
import org.docx4j.wml.Text;
import org.jvnet.jaxb2_commons.ppp.Child;

/**
 * Cleans a document: merges split runs and text pieces, removes runs by their text and strips
 * attributes from node XML.
 */
public class CleanDocx extends EditDocx {
	
	public void mergeNodes(MainDocumentPart part) {
		
		mergeRunNodes(part);
		mergeTextNodes(part);
	}
	
	/**
	 * Merges each run into the run just before it when both have the same run properties.
	 */
	public void mergeRunNodes(MainDocumentPart part) {
		
		Set<Object> parents = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		
		for(Object node: searchDocx.searchNodesByXPath(part, "//w:r")) {
			
			Object parent = ((Child) node).getParent();
			if(parent instanceof ContentAccessor && parents.add(parent)) mergeRuns(((ContentAccessor) parent).getContent());
		}
	}
	
	/**
	 * Joins neighbouring w:t pieces within each run.
	 */
	public void mergeTextNodes(MainDocumentPart part) {
		
		for(Object node: searchDocx.searchNodesByXPath(part, "//w:r")) {
			
			List<Object> content = ((R) node).getContent();
			Text prev = null;
			
			for(int i = 0; i < content.size(); ) {
				
				Object child = content.get(i);
				boolean isText = (child instanceof JAXBElement) ? ((JAXBElement<?>) child).getName().getLocalPart().equals("t") : child instanceof Text;
				
				if(isText && prev != null) {
					
					Text text = (Text) XmlUtils.unwrap(child);
					prev.setValue(prev.getValue() + text.getValue());
					prev.setSpace("preserve");
					content.remove(i);
					
				} else {
					
					prev = isText ? (Text) XmlUtils.unwrap(child) : null;
					i++;
				}
			}
		}
	}
	
	/**
	 * removes the runs whose whole text equals the given text
	 * @return number of removed runs
	 */
	public int removeRunNodes(MainDocumentPart part, String text) {
		
		int count = 0;
		
		for(Object node: searchDocx.searchNodesByXPath(part, "//w:r")) {
			
			if(traverseDocx.getText(node).equals(text)) {
				
				removeNode(node);
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * removes from each XML string the attributes whose names start with the prefix
	 */
	public List<String> removeNameSpaces(List<String> xmls, String attrPrefix) {
		
		Pattern pattern = Pattern.compile("\\s+" + Pattern.quote(attrPrefix) + "[^\\s=]*\\s*=\\s*\"[^\"]*\"");
		List<String> _xmls = new ArrayList<String>();
		
		for(String xml: xmls) _xmls.add(pattern.matcher(xml).replaceAll(""));
		
		return _xmls;
	}
	
	private void mergeRuns(List<Object> content) {
		
		R prev = null;
		String prevStyle = null;
		
		for(int i = 0; i < content.size(); ) {
			
			Object node = XmlUtils.unwrap(content.get(i));
			String style = (node instanceof R) ? getStyle((R) node) : null;
			
			if(prev != null && style != null && style.equals(prevStyle)) {
				
				prev.getContent().addAll(((R) node).getContent());
				content.remove(i);
				
			} else {
				
				prev = (node instanceof R) ? (R) node : null;
				prevStyle = style;
				i++;
			}
		}
	}
	
	private String getStyle(R run) {
		
		return (run.getRPr() == null) ? "" : XmlUtils.marshaltoString(run.getRPr(), true, false);
	}
}
