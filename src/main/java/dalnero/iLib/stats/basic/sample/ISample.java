/*
 * Declares a sample of key-value observations that is filled from a list or one observation at a
 * time, trimmed by index, sorted, and read back as a list, a key-indexed map, single observations
 * by key, or parallel key and value lists, with display names for both axes.
 */
package dalnero.iLib.stats.basic.sample;

import java.util.List;
import java.util.Map;

public interface ISample<K,V> {

	public void setObservationList(List<IObservation<K, V>> obsList);
	public void add(IObservation<K, V> obs);
	public void remove(int i);

	public void setKeyName(String keyName);
	public void setValueName(String valueName);
	public void sort();
	
	public List<IObservation<K, V>> getObservationList();

	public Map<K,IObservation<K,V>> getObservationMap();
	
	public IObservation<K,V> getObservation(K key);
	public List<K> getKeyList();
	public List<V> getValueList();

	/**
	 * Name of key axis like "Date".
	 * @return
	 */
	public String getKeyName();
	/**
	 * Name of value axis like "Unemployment (%)".
	 * @return
	 */
	public String getValueName();
}
