/*
 * Declares lookups that return sets of attribute holders, picked by optional path and collection
 * keys; the four-argument form also receives a new set.
 */
package jkr.core.iLib;

import java.util.Set;

/**
 * コレクションタイプのアトリビュートをホールドする
 */
public interface IAttributeCollectionHolder {
	public <E extends IAttributeHolder> Set<E> getCollection();
	public <E extends IAttributeHolder> Set<E> getCollection(String collectionKey);
	public <E extends IAttributeHolder> Set<E> getCollection(String pathKey, String collectionKey);
	public <E extends IAttributeHolder> Set<E> getCollection(String pathKey, String collectionKey, Set<E> newCollection);
}
