/*
 * Callback interface that receives an AttributeChangeEvent each time an attribute changes.
 */
package jkr.core.iLib;

import jkr.core.lib.AttributeChangeEvent;

/**
 * アトリビュートを変更時に呼び出される
 */
public interface IAttributeChangeListener {

	public void attributeChanged(AttributeChangeEvent event);

}
