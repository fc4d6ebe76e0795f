/*
 * Holds one key-value pair of a sample and orders observations by their values, not their keys;
 * list values are ranked element by element.
 */
package dalnero.lib.stats.basic.sample;

import java.util.Iterator;
import java.util.List;

import dalnero.iLib.stats.basic.sample.IObservation;

public class Observation <K extends Comparable<K>, V> implements IObservation<K, V> {

	private K	key;
	private V	value;
	
	/**
	 * Default constructor
	 */
	public Observation() {
		super();
	}

	/**
	 * Constructor
	 * @param key
	 * @param value
	 */
	public Observation(K key, V value) {
		super();
		this.key	= key;
		this.value	= value;
	}

	@Override
	public void setKey(K key) {
		this.key = key;
	}

	@Override
	public void setValue(V value) {
		this.value = value;
	}

	@Override
	public K getKey() {
		return key;
	}

	@Override
	public V getValue() {
		return value;
	}

	@Override
	public int compareTo(IObservation<K, V> obs) {		
		return compare(value, obs.getValue());
	}

	@SuppressWarnings("rawtypes")
	protected int compare(Object v1, Object v2) {
		// Comparable values decide directly; a null or any other non-list value counts as equal.
		if(v1 instanceof Comparable) return ((Comparable)v1).compareTo(v2);
		if(v1 instanceof List) {
			// v2 is walked alongside v1, so it needs at least as many elements; e.g. [1,2] against
			// [1,3] gives -1 from the second pair.
			Iterator<?> _v2 = ((List)v2).iterator();
			for(Object v1i : (List<?>)v1) {
				Object v2i	= _v2.next();
				int ci = compare(v1i, v2i);
				if(ci!=0) return ci;
			}
			return 0;
		}
		
		return 0;
	}



}
