/*
 * Plain value object for one attribute change: the source object, the attribute name, and its old
 * and new values as strings. It is filled either by the four-argument constructor or by the
 * no-argument constructor plus setters, and is handed to
 * IAttributeChangeListener.attributeChanged. No field is checked, so any of them may be null.
 */
package jkr.core.lib;

/**
 * 属性の変更時に生成されるイベント
 */
public class AttributeChangeEvent {

	private Object source;

	private String name;

	private String attributeOld;

	private String attributeNew;

	//----------
	// constructor
	//----------
	public AttributeChangeEvent() {}

	public AttributeChangeEvent(Object source, String name, String attributeOld, String attributeNew) {
		this.source = source;
		this.name = name;
		this.attributeOld = attributeOld;
		this.attributeNew = attributeNew;
	}

	//----------
	// setter
	//----------
	public void setSource(Object source) {
		this.source = source;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAttributeOld(String attributeOld) {
		this.attributeOld = attributeOld;
	}

	public void setAttributeNew(String attributeNew) {
		this.attributeNew = attributeNew;
	}

	//----------
	// getter
	//----------
	public Object getSource() {
		return source;
	}
	public String getName() {
		return name;
	}
	public String getAttributeOld() {
		return attributeOld;
	}
	public String getAttributeNew() {
		return attributeNew;
	}
}
