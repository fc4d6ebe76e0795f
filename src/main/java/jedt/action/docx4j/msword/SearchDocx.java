package jedt.action.docx4j.msword;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.regex.Pattern;

import javax.xml.bind.Binder;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import org.docx4j.XmlUtils;
import org.docx4j.jaxb.Context;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XPath search over the main document part. Each search marshals the current JAXB tree, so the
 * results see every earlier edit. The nodes returned are the document's own (unwrapped) objects,
 * never copies, and the list is empty rather than null when nothing matches.
 */
public class SearchDocx {
	
	private TraverseDocx traverseDocx = new TraverseDocx();
	
	public List<Object> searchNodesByXPath(MainDocumentPart part, String xpath) {
		
		return search(part, xpath, (n, node) -> true);
	}
	
	/**
	 * returns all element nodes of the document
	 */
	public List<Object> searchAll(MainDocumentPart part) {
		
		return searchNodesByXPath(part, "//*");
	}
	
	/**
	 * Keeps the nodes whose text or attribute values (a tag, a caption) contain the keyword.
	 * Namespace declarations are not matched.
	 */
	public List<Object> searchNodesByKeyword(MainDocumentPart part, String xpath, String keyword) {
		
		return search(part, xpath, (n, node) -> traverseDocx.getText(node).contains(keyword) || hasValue(n, keyword));
	}
	
	/**
	 * Keeps the nodes whose text has a match of the regular expression; "" keeps every node.
	 */
	public List<Object> searchNodesByRegexp(MainDocumentPart part, String xpath, String regexp) {
		
		Pattern pattern = Pattern.compile(regexp);
		
		return search(part, xpath, (n, node) -> pattern.matcher(traverseDocx.getText(node)).find());
	}
	
	private List<Object> search(MainDocumentPart part, String xpath, BiPredicate<Node, Object> filter) {
		
		List<Object> nodes = new ArrayList<Object>();
		
		try {
			// A fresh binder over a copy of the tree; its nodes are then mapped back to the live tree.
			Object jaxbElement = part.getJaxbElement();
			Document doc = XmlUtils.marshaltoW3CDomDocument(jaxbElement);
			Binder<Node> binder = Context.jc.createBinder();
			Object copy = binder.unmarshal(doc.getDocumentElement());
			
			Map<Object, Object> live = new IdentityHashMap<Object, Object>();
			mapNodes(copy, jaxbElement, live);
			
			for(Node n: XmlUtils.xpath(doc, xpath)) {
				
				Object node = binder.getJAXBNode(n);
				node = (node == null) ? null : live.get(XmlUtils.unwrap(node));
				
				if(node != null && filter.test(n, node)) nodes.add(node);
			}
			
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
		return nodes;
	}
	
	/**
	 * Walks two JAXB trees of the same shape side by side and maps each node of the first to the
	 * node in the same place in the second.
	 */
	private void mapNodes(Object copy, Object node, Map<Object, Object> live) {
		
		Object _copy = XmlUtils.unwrap(copy);
		Object _node = XmlUtils.unwrap(node);
		
		if(_copy == null || _node == null || _copy.getClass() != _node.getClass() || live.containsKey(_copy)) return;
		
		live.put(_copy, _node);
		
		try {
			for(Class<?> c = _copy.getClass(); c != Object.class; c = c.getSuperclass()) {
				
				for(Field field: c.getDeclaredFields()) {
					
					if(Modifier.isStatic(field.getModifiers()) || field.getName().equals("parent")) continue;
					
					field.setAccessible(true);
					Object x = field.get(_copy);
					Object y = field.get(_node);
					
					if(x instanceof List && y instanceof List && ((List<?>) x).size() == ((List<?>) y).size()) {
						
						for(int i = 0; i < ((List<?>) x).size(); i++) mapNodes(((List<?>) x).get(i), ((List<?>) y).get(i), live);
						
					} else if(x instanceof JAXBElement || (x != null && !(x instanceof Enum) && x.getClass().getName().startsWith("org.docx4j"))) {
						
						mapNodes(x, y, live);
					}
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	private boolean hasValue(Node n, String keyword) {
		
		NamedNodeMap attrs = n.getAttributes();
		
		for(int i = 0; attrs != null && i < attrs.getLength(); i++) {
			
			Node attr = attrs.item(i);
			if(!attr.getNodeName().startsWith("xmlns") && attr.getNodeValue().contains(keyword)) return true;
		}
		
		NodeList childs = n.getChildNodes();
		
		for(int i = 0; i < childs.getLength(); i++) {
			
			if(hasValue(childs.item(i), keyword)) return true;
		}
		
		return false;
	}
}
