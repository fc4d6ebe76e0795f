/*
 * Stores attributes by generic key and returns them singly or as a map.
 */
package jkr.core.iLib;

import java.util.Map;

/**
 * 属性を持つクラスのインターフェース
 */
public interface IAttributeHolder {
	public <X, Y> void setAttribute(X xKey, Y yId);

	public <X, Y> Y getAttribute(X xKey);

	/**
	 * 属性を全てMapで返す。
	 */
	public <X, Y> Map<X, Y> getPathToAttributeMap();
}
