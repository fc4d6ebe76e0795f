/*
 * Keeps a sample's observations both in order in a list and by key in an insertion-ordered map.
 * Every change goes through methods that update both, and replacing the list rebuilds the map. A
 * key repeated in the list leaves only its last observation reachable through the map.
 */
package dalnero.lib.stats.basic.sample;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnero.iLib.stats.basic.sample.IObservation;
import dalnero.iLib.stats.basic.sample.ISample;

public class Sample<K, V> implements ISample<K, V> {

	protected String										keyName		= "";
	protected String										valueName	= "";
	protected List<IObservation<K,V>>						observationList;
	protected Map<K,IObservation<K,V>>						observationMap;

	public Sample() {
		super();
		observationList = new ArrayList<>();
		observationMap	= new LinkedHashMap<K,IObservation<K,V>>();
	}

	/**
	 * The given list itself is stored, not copied, so later outside edits to it bypass the map.
	 */
	public Sample(List<IObservation<K,V>> sampleList) {
		super();
		this.observationList	= sampleList;
		this.setObservationMap();
	}

	@Override
	public void setObservationList(List<IObservation<K,V>> sampleList) {
		observationList	= sampleList;
		this.setObservationMap();
	}

	@Override
	public void add(IObservation<K,V> obs) {
		observationList.add(obs);
		observationMap.put(obs.getKey(), obs);
	}

	@Override
	public void remove(int index) {
		// The observation is read before removal so its key can be dropped from the map.
		IObservation<K,V> obs = observationList.get(index);
		observationMap.remove(obs.getKey());
		observationList.remove(index);
	}

	@Override
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	@Override
	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	@Override
	public void sort() {
		// Orders by the observations' compareTo, which for Observation compares values; the map
		// keeps its insertion order.
		Collections.sort(observationList);
	}

	@Override
	public List<IObservation<K,V>> getObservationList() {
		return observationList;
	}

	@Override
	public Map<K,IObservation<K,V>> getObservationMap() {
		return observationMap;
	}

	@Override
	public IObservation<K, V> getObservation(K key) {
		return observationMap.get(key);
	}

	@Override
	public List<K> getKeyList() {
		List<K> keys = new ArrayList<>();
		for(IObservation<K,V> obs : observationList) {
			K key = obs.getKey();
			keys.add(key);
		}
		return keys;
	}

	@Override
	public List<V> getValueList() {
		List<V> values = new ArrayList<>();
		for(IObservation<K,V> obs : observationList) {
			V value = obs.getValue();
			values.add(value);
		}
		return values;
	}

	@Override
	public String getKeyName() {
		return keyName;
	}

	@Override
	public String getValueName() {
		return valueName;
	}

	@Override
	public String toString() {
		// E.g. key name date, value name price and three observations give sample[date,price]:
		// size=3.
		return new StringBuilder().append("sample[").append(keyName).append(",").append(valueName).append("]: size=").append(observationList==null? 0 : observationList.size()).toString();
	}

	protected void setObservationMap() {
		// A fresh map is built each time, so entries for keys no longer in the list disappear.
		observationMap = new LinkedHashMap<>();  
		for(IObservation<K,V> obs : observationList) {
			IObservation<K, V> oi = obs;
			K key = oi.getKey();
			observationMap.put(key, obs);
		}
	}
}
