/*
 * Edits a docx4j WordprocessingML object tree in place: it changes text, moves, wraps, inserts and
 * removes nodes, and sets, clears or tests run formatting. Most methods first unwrap a JAXBElement
 * argument with XmlUtils.unwrap, so callers may pass wrapped or bare nodes, and then work on
 * ContentAccessor content lists and Child parent pointers. Insertions keep the inserted node's
 * parent pointer in step through setParent, while removals only edit the list. Text and style
 * helpers recurse depth first through content, and through the SdtContent of SdtRun controls.
 */
package jedt.action.docx4j.msword;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

import jedt.lib.docx4j.msword.Docx4jPar;
import jedt.lib.docx4j.msword.Docx4jSection;

import org.docx4j.XmlUtils;
import org.docx4j.wml.CTShd;
import org.docx4j.wml.ContentAccessor;
import org.docx4j.wml.P;
import org.docx4j.wml.R;
import org.docx4j.wml.RFonts;
import org.docx4j.wml.RPr;
import org.docx4j.wml.SdtRun;
import org.docx4j.wml.Tbl;
import org.docx4j.wml.Text;
import org.jvnet.jaxb2_commons.ppp.Child;

public class EditDocx {
	
	/**
	 * Keys read by setRunStyle: KEY_RFONTS and KEY_SHD pick the property in the outer map,
	 * KEY_ASCII, KEY_CS and KEY_FILL pick the attribute in the inner map, and any other key is
	 * ignored.
	 */
	public final String KEY_RFONTS = "rFonts";
	public final String KEY_ASCII = "ascii";
	public final String KEY_CS = "cs";
	public final String KEY_SHD = "shd";
	public final String KEY_FILL = "fill";
	
	/**
	 * Helpers shared with subclasses; this class itself uses only marshalDocx, to build the new
	 * Text and R in the setText methods.
	 */
	protected SearchDocx searchDocx = new SearchDocx();
	protected MarshalDocx marshalDocx = new MarshalDocx();
	protected TraverseDocx traverseDocx = new TraverseDocx();
	
	/**
	 * sets the value of the first text node found below the specified node.
	 * @return true if a text node was found
	 */
	public boolean setFirstTextNode(Object node, String text) {
		
		// The search is depth first in content order, so only the first Text in document order
		// gets the value and every later Text keeps its own.
		Object _node = node;
		if(_node instanceof JAXBElement) _node = XmlUtils.unwrap(_node);
		
		if(_node instanceof Text) {
			
			((Text) _node).setValue(text);
			
			return true;
			
		} else if(_node instanceof SdtRun) {
			
			// The SdtRun case comes before the general ContentAccessor case, so a control is
			// always searched through its SdtContent.
			ContentAccessor content = ((SdtRun) _node).getSdtContent();
			
			return setFirstTextNode(content, text);
			
		} else if(_node instanceof ContentAccessor) {
			
			List<Object> childs = ((ContentAccessor) _node).getContent();
			
			if(childs != null && childs.size() > 0) {
				
				for(Object child : childs) {
					
					if(setFirstTextNode(child, text)) return true;
				}
			}
		}
		
		// Reached when nothing below the node is a Text, including empty or null content lists and
		// nodes that are neither Text nor containers.
		return false;
	}
	
	public void clearText(Object node) {
		
		// Every Text below the node is set to the empty string, but the Text and run nodes stay,
		// so a later setFirstTextNode still finds a slot to fill.
		Object _node = node;
		if(_node instanceof JAXBElement) _node = XmlUtils.unwrap(_node);
		
		if(_node instanceof Text) {
			
			((Text) _node).setValue("");
			
		} else if(_node instanceof SdtRun) {
			
			ContentAccessor content = ((SdtRun) _node).getSdtContent();
			
			clearText(content);
			
		} else if(_node instanceof ContentAccessor) {
			
			List<Object> childs = ((ContentAccessor) _node).getContent();
			
			if(childs != null && childs.size() > 0) {
				
				for(Object child : childs) {
					
					clearText(child);
				}
			}
		}
	}
	
	public void setText(R run, String text) {
		
		// Only the run's content list is cleared; its RPr is not in that list, so the run keeps
		// its formatting.
		removeChilds(run);
		
		Text txt = marshalDocx.unmarshalText(text);
		
		addChild(run, txt);
	}
	
	public void setText(P par, String text) {
		
		// All existing runs of the paragraph are dropped and one new run holding text takes the
		// place of the first; other children such as bookmarks stay.
		List<Object> childs = par.getContent();
		// The index is taken before removal, and every element ahead of it is a non-run, so it
		// stays valid afterwards: [bookmarkStart, R, proofErr, R] gives 1, leaves [bookmarkStart,
		// proofErr], and the new run goes in between them. With no run at all, the index equals
		// the size and the run is appended.
		int index = 0;
		while(index < childs.size() && !(childs.get(index) instanceof R)) index++;
		childs.removeIf(child -> child instanceof R);
		
		R run = marshalDocx.unmarshalRun(text);
		
		addChild(par, run, index);
	}
	
	public void replaceParent(Object parent, Object child) {
		
		// Wraps child in parent: parent takes child's slot in child's current container, and child
		// is then appended after parent's existing content. replaceChild must run first because it
		// reads child's old parent pointer, which addChild overwrites.
		ContentAccessor _parent = (ContentAccessor) ((parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent);
		Child _child = (Child) ((child instanceof JAXBElement) ? XmlUtils.unwrap(child): child);
		
		replaceChild(_child, (Child) _parent);
		
		addChild(_parent, _child);
	}
	
	public void addChild(Object parent, Object child) {
		
		ContentAccessor _parent = (ContentAccessor) ((parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent);
		Child _child = (Child) ((child instanceof JAXBElement) ? XmlUtils.unwrap(child): child);
		
		// Setting the parent pointer lets later getParent-based calls such as replaceChild,
		// removeNode, addSibling and indexof find the node's container.
		_parent.getContent().add(_child);
		setParent(_child, _parent);
	}
	
	public void addChild(Object parent, Object child, int index) {
		
		ContentAccessor _parent = (ContentAccessor) ((parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent);
		Child _child = (Child) ((child instanceof JAXBElement) ? XmlUtils.unwrap(child): child);
		
		// Valid indexes run from 0 to the list size inclusive; any other index throws
		// IndexOutOfBoundsException under the List contract.
		_parent.getContent().add(index, _child);
		setParent(_child, _parent);
	}
	
	public void replaceChild(Object child, Child childNew) {
		
		Child _child = (Child) ((child instanceof JAXBElement) ? XmlUtils.unwrap(child): child);
		// This relies on the child's parent pointer; a node with no parent set fails with a
		// NullPointerException at the content lookup.
		Object parent = _child.getParent();
		ContentAccessor _parent = (ContentAccessor) ((parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent);
		
		List<Object> _childs = _parent.getContent();
		int index = _childs.indexOf(child);
		
		// If the child is not in the list, nothing changes and childNew gets no parent; the
		// replaced child keeps its old parent pointer.
		if(index >= 0) {
			
			_childs.set(index, childNew);
			setParent(childNew, _parent);
		}
	}
	
	public void removeChilds(Object parent) {
		
		Object _parent = (parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent;
		
		// A node without a content list is left unchanged; the removed children's parent pointers
		// are not reset.
		if(_parent instanceof ContentAccessor) {
		
			List<Object> childs = ((ContentAccessor) _parent).getContent();
			childs.clear();
		}
	}
	
	public void removeChild(Object parent) {
		
		ContentAccessor _parent = (ContentAccessor) ((parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent);
		
		List<Object> childs = _parent.getContent();
		
		// Removes only the last entry, so [a, b, c] becomes [a, b]; an empty list is left alone.
		int n = childs.size();
		if(n > 0) {
		
			childs.remove(n-1);
		}
	}
	
	public void removeChild(Object parent, Object child) {
		
		Object _parent = (parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent;
		
		// The match uses equals through List.remove(Object); an absent child or a non-container
		// parent leaves everything unchanged.
		if(_parent instanceof ContentAccessor) {
		
			((ContentAccessor) _parent).getContent().remove(child);
		}
	}
	
	public void removeChild(Object parent, int index) {
		
		ContentAccessor _parent = (ContentAccessor) ((parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent);
		
		// Later entries shift one place left; an out-of-range index throws
		// IndexOutOfBoundsException.
		_parent.getContent().remove(index);
	}
	
	/**
	 * removes the specified node and returns its parent
	 */
	public Object removeNode(Object node) {
		
		Child _node = (Child) ((node instanceof JAXBElement) ? XmlUtils.unwrap(node): node);
		// The parent is returned even when nothing was removed, for example when it is not a
		// ContentAccessor.
		Object _parent = _node.getParent();
		
		removeChild(_parent, _node);
		
		return _parent;
	}
	public void removeSection(Docx4jSection section) {
		
		List<Docx4jPar> pars = section.getContents();
		
		// Each paragraph is removed from its own current parent. A paragraph inside a table takes
		// its outermost table with it, so no cell is left without a paragraph.
		for(Docx4jPar par: pars) {
			Object node = par.getParagraph();
			// The climb stops at the first ancestor that is not a Child; node ends as the last Tbl
			// seen, or stays the paragraph when no table encloses it.
			for(Object parent = node; parent instanceof Child; parent = ((Child) parent).getParent()) {
				if(parent instanceof Tbl) node = parent;
			}
			
			// When two paragraphs share an outer table, the first removal takes the table out, and
			// the second finds it absent from its old parent's list and changes nothing.
			removeNode(node);
		}
	}
	/**
	 * adds a sibling to the specified node.
	 */
	public void addSibling(Object node, Object sibling) {
		
		Child _node = (Child) ((node instanceof JAXBElement) ? XmlUtils.unwrap(node): node);
		Object parent = _node.getParent();
		
		ContentAccessor _parent = (ContentAccessor) ((parent instanceof JAXBElement) ? XmlUtils.unwrap(parent): parent);
		List<Object> _nodes = _parent.getContent();
		
		// The sibling goes directly after node, so adding a and then b to the same node gives
		// node, b, a; if node is not found, nothing is inserted.
		int index = _nodes.indexOf(node);
		
		if(index >= 0) {
		
			_nodes.add(index + 1, sibling);
			setParent(sibling, parent);
		}
	}
	/**
	 * returns zero based index of the child node within its parent node.
	 * if parent node is not an instance of ContentAccessor, then return -1
	 */
	public int indexof(Object child) {
		
		Child _child = (Child) ((child instanceof JAXBElement) ? XmlUtils.unwrap(child): child);
		Object _parent = _child.getParent();
		
		if(_parent instanceof JAXBElement) _parent = XmlUtils.unwrap(_parent);
		
		// A null parent also yields -1, and so does a child missing from the list.
		if(!(_parent instanceof ContentAccessor)) return -1;
		
		List<Object> _childs = ((ContentAccessor) _parent).getContent();
		
		return _childs.indexOf(child);
	}
	
	public void setRunStyle(Object node, Map<String, Map<String, Object>> params) {
		
		Object _node = (node instanceof JAXBElement) ? XmlUtils.unwrap(node): node;
		
		if(_node instanceof R) {
			
			R run = (R) _node;
			
			// A missing RPr is always created, so even an empty params map leaves the run with an
			// RPr, and hasStyle then reports true.
			if(run.getRPr() == null) run.setRPr(new RPr());
			RPr rPr = run.getRPr();
			
			for(String key: params.keySet()) {
				
				Map<String, Object> value = params.get(key);
				
				if(key.equals(KEY_RFONTS)) {
					
					// A fresh RFonts replaces the whole font setting: {"rFonts": {"ascii":
					// "Arial"}} sets ascii and drops any earlier cs value. Any value that is not a
					// String throws ClassCastException.
					RFonts fonts = new RFonts();
					
					for(String ikey: value.keySet()) {
						
						Object ivalue = value.get(ikey);
						
						if(ikey.equals(KEY_ASCII)) {
							
							fonts.setAscii((String) ivalue);
							
						} else if(ikey.equals(KEY_CS)) {
							
							fonts.setCs((String) ivalue);
						}
					}
					
					rPr.setRFonts(fonts);
					
				} else if(key.equals(KEY_SHD)) {
					
					// Shading is replaced the same way, keeping only the fill given.
					CTShd shd = new CTShd();
					
					for(String ikey: value.keySet()) {
						
						Object ivalue = value.get(ikey);
						
						if(ikey.equals(KEY_FILL)) {
							
							shd.setFill((String) ivalue);
						}
					}
					
					rPr.setShd(shd);
				}
			}
		}
	}
	
	public void removeRunStyle(Object node) {
		
		Object _node = (node instanceof JAXBElement) ? XmlUtils.unwrap(node): node;
		
		// All run properties go at once; nodes that are not runs, SdtRun included, are ignored and
		// not searched.
		if(_node instanceof R) {
			
			((R) _node).setRPr(null);
		}
	}
	
	public boolean hasStyle(Object node) {
		
		Object _node = (node instanceof JAXBElement) ? XmlUtils.unwrap(node): node;
		
		if(_node instanceof R) {
			
			// A run counts as styled whenever RPr is present, even an empty one.
			if(((R) _node).getRPr() != null) return true;
			
			return false;
			
		} else if(_node instanceof SdtRun) {
			
			ContentAccessor content = ((SdtRun) _node).getSdtContent();
			return hasStyle(content);
			
		} else {
			
			// Nodes other than R and SdtRun are searched through their content; nodes that hold no
			// content, such as bookmarks and proofing marks, have no style.
			List<Object> childs = (_node instanceof ContentAccessor) ? ((ContentAccessor) _node).getContent() : null;
			
			if(childs != null && childs.size() > 0) {
				
				for(Object child: childs) {
					
					if(hasStyle(child)) return true;
				}
			}
			
			return false;
		}
	}
	
	private void setParent(Object child, Object parent) {
		
		// The parent is stored as given; the readers of getParent in this class unwrap it when it
		// is a JAXBElement.
		Child _child = (Child) ((child instanceof JAXBElement) ? XmlUtils.unwrap(child): child);
		
		_child.setParent(parent);
	}
}
