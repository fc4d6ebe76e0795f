/*
 * Declares a comparable key-value pair with setters and getters for both parts.
 */
package dalnero.iLib.stats.basic.sample;

public interface IObservation<K, V> extends Comparable<IObservation<K, V>>{

	public void setKey(K key);
	public void setValue(V value);
	public K getKey();
	public V getValue();
}
