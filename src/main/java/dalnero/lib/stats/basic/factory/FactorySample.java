/*
 * Builds samples of Observation key-value pairs from raw lists and offers cleaning, sizing,
 * sorting and flattening back to column lists. The overloads stack: map versions loop over groups
 * and call the list version, which loops over samples and calls the single-sample version. When
 * keys are not given, keys supplies the indices 0..n-1. Samples in one list are treated as
 * parallel columns: clean and size(List) take the length of the first sample for all of them.
 */
package dalnero.lib.stats.basic.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalnero.iLib.stats.basic.factory.IFactorySample;
import dalnero.iLib.stats.basic.sample.IObservation;
import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.lib.stats.basic.sample.Observation;
import dalnero.lib.stats.basic.sample.Sample;

public class FactorySample<K extends Comparable<K>,V extends Comparable<V>> implements IFactorySample<K,V> {
	
	@Override
	public ISample<K,V> sample(List<Object> keys, List<Object> values) {
		ISample<K,V> sample = new Sample<>();
		// Keys are used in step with values. A shorter key list throws NoSuchElementException, and
		// extra keys are ignored. The casts to K and V are unchecked, so wrong types show up only
		// when the values are used.
		Iterator<Object> _keys = keys.iterator();
		for (Object xi: values) {
			Object key = _keys.next();
			IObservation<K,V> obs = new Observation<K, V>((K)key, (V)xi);
			sample.add(obs);
		}
		return sample;
	}
	
	@Override
	public ISample<K,V> sample(List<Object> values) {
		List<Object> keys = keys(null, values.size());
		return sample(keys, values);
	}

	@Override
	public List<ISample<K,V>> sampleList(List<Object> keys, List<List<Object>> values) {
		List<ISample<K,V>> samples = new ArrayList<>();
		for (List<Object> _values: values) {
			ISample<K,V> sample = sample(keys, _values);
			samples.add(sample);
		}
		return samples;
	}
	
	@Override
	public List<ISample<K,V>> sampleList(List<List<Object>> values) {
		// one key per observation, enough for the longest sample
		int n = 0;
		for (List<Object> _values: values) {
			n = Math.max(n, _values.size());
		}
		// Shorter samples take only the first keys: lengths 3 and 5 give keys 0..4, and the first
		// sample uses 0..2.
		List<Object> keys = keys(null, n);
		return sampleList(keys, values);
	}

	/**
	 * Groups observations into samples by sample key; each column of Values
	 * becomes its own sample within a group.
	 */
	@Override
	public Map<Object,List<ISample<K,V>>> sampleMap(List<Object> sampleKeys, List<Object> obsKeys, List<List<Object>> Values) {
		// Entry i of sampleKeys, obsKeys and each column form one row. For example, sampleKeys
		// [A,B,A], obsKeys [1,2,3] and columns [[x1,x2,x3],[y1,y2,y3]] give A as
		// {1:x1,3:x3},{1:y1,3:y3} and B as {2:x2},{2:y2}.
		Map<Object,List<ISample<K,V>>> Samples = new LinkedHashMap<>();
		
		Iterator<Object> _obsKeys = obsKeys.iterator();
		List<Iterator<Object>> _Values = new ArrayList<>(); 
		for (List<Object> values: Values) {
			_Values.add(values.iterator());
		}
		
		for (Object sampleKey: sampleKeys) {

			List<ISample<K,V>> samples = Samples.get(sampleKey);
			// The first time a key appears it gets one empty sample per column, and the
			// LinkedHashMap keeps groups in first-seen order.
			if (samples==null) {
				samples = new ArrayList<>();
				for (int i=0; i<Values.size(); i++) {
					samples.add(new Sample<>());
				}
				Samples.put(sampleKey, samples);
			}
			
			// A fresh iterator pairs each column with this group's sample in the same position.
			Iterator<ISample<K,V>> _samples = samples.iterator();
			
			{
				// obsKeys and every column must be at least as long as sampleKeys, or next throws
				// NoSuchElementException.
				Object _obsKey = _obsKeys.next();
				
				for (Iterator<Object> _values: _Values)  {
					Object _value = _values.next();
					ISample<K,V> _sample = _samples.next();
					
					_sample.add(new Observation((K)_obsKey, _value));
				}
				
			}
			
		}
		
		return Samples;
	}
	
	// =========================
	//		CLEANING
	// =========================
	
	/**
	 * Removes, from all samples, every observation index at which any sample
	 * holds a non-numeric value.
	 */
	@Override
	public void clean(List<ISample<K,V>> samples) {
		List<Iterator<IObservation<K,V>>> _samples = new ArrayList<>();
		for (ISample<K,V> sample: samples) {
			_samples.add(sample.getObservationList().iterator());
		}
		
		// The row count comes from the first sample, so an empty list throws here and every sample
		// must be at least this long.
		int n = samples.get(0).getObservationList().size();
		Set<Integer> removeIndices = new LinkedHashSet<>();
		for (int i=0; i<n; i++) {
			for (Iterator<IObservation<K,V>> _sample: _samples) {
				IObservation<K,V> obs = _sample.next();
				V value = obs.getValue();
				try {
					// A row is removed if any sample's value there fails to parse as a double, and
					// a null value throws NullPointerException.
					Double.parseDouble(value.toString());
				} catch(NumberFormatException e) {
					removeIndices.add(i);
				}
			}
		}
		
		// Removal shifts later rows left, so j tracks where original row i now sits and moves on
		// only past kept rows. Removing rows 1 and 2 of 4 deletes position 1 twice, and row 3 ends
		// up at position 1.
		int j=0;
		for (int i=0; i<n; i++) {
			if (removeIndices.contains(i)) {
				for (ISample<K,V> sample: samples) {
					sample.remove(j);
				}
			} else {
				j++;
			}
		}
	}
	
	@Override
	public void clean(Map<Object,List<ISample<K,V>>> samples) {
		for (List<ISample<K,V>> _samples: samples.values()) {
			clean(_samples);
		}
	}
	
	
	// =========================
	//		BASIC STATS
	// =========================
	
	@Override
	public int size(ISample<K,V> sample) {
		return sample.getObservationList().size();
	}


	@Override
	public int size(List<ISample<K,V>> samples) {
		// Only the first sample is counted, on the assumption that the samples are parallel, and
		// an empty list throws.
		return samples.get(0).getObservationList().size();
	}
	
	@Override
	public int size(Map<Object,List<ISample<K,V>>> samples) {
		// Groups are summed, so the result is the total row count across all groups.
		int n = 0;
		for (List<ISample<K,V>> _samples: samples.values()) {
			int ni = size(_samples);
			n += ni;
		}
		return n;
	}
	
	// =========================
	//		SORT
	// =========================
	
	@Override
	public void sort(ISample<K,V> sample) {
		sample.sort();
	}


	@Override
	public void sort(List<ISample<K,V>> samples) {
		for (ISample<K,V> sample: samples) {
			sample.sort();
		}
	}

	@Override
	public void sort(Map<Object,List<ISample<K,V>>> samples) {
		for (List<ISample<K,V>> _samples: samples.values()) {
			sort(_samples);
		}
	}
	
	
	// ==================================
	// 		TO LIST
	// ==================================
	
	@Override
	public List<List<Object>> toList(ISample<K,V> sample, boolean valuesOnly) {
		List<List<Object>> out = new ArrayList<>();
		List<Object> keys = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		
		for (IObservation<K,V> obs: sample.getObservationList()) {
			keys.add(obs.getKey());
			values.add(obs.getValue());
		}
		
		if (!valuesOnly) {
			out.add(keys);
		}
		out.add(values);
		
		return out;
	}
	
	@Override
	public List<List<Object>> toList(List<ISample<K,V>> samples, boolean valuesOnly) {
		List<List<Object>> out = new ArrayList<>();
		
		for (ISample<K,V> sample: samples) {
			List<List<Object>> _out = toList(sample, valuesOnly);
			// Columns are appended sample by sample, so without valuesOnly each sample adds a key
			// column followed by its value column.
			for (List<Object> col: _out) {
				out.add(col);
			}
		}
		
		return out;
	}
	
	/**
	 * Builds columns for all groups, prefixed by a column holding the group key;
	 * later groups are appended below the first one.
	 */
	@Override
	public List<List<Object>> toList(Map<Object,List<ISample<K,V>>> samples, boolean valuesOnly) {
		List<List<Object>> out = new ArrayList<>();
		
		for (Object key: samples.keySet()) {
			List<ISample<K,V>> _samples = samples.get(key);
			List<List<Object>> _out = toList(_samples, valuesOnly);
			
			// n is the row count of this group's first column, and the group key repeated n times
			// becomes a leading column.
			int n = _out.get(0).size();
			List<Object> keys = keys(key, n);
			
			// The first group fixes the column layout, and later groups extend each existing
			// column, stacking their rows below. A group with more columns makes outiter.next
			// throw NoSuchElementException, and one with fewer leaves the last columns short.
			if (out.size()==0) {
				out.add(keys);
				for (List<Object> _iout: _out) {
					out.add(_iout);
				}
			} else {
				_out.add(0, keys);
				Iterator<List<Object>> outiter = out.iterator();
				for (List<Object> _iout: _out) {
					List<Object> values = outiter.next();
					for (Object value: _iout) {
						values.add(value);
					}
				}
			}

		}
		
		return out;
	}

	
	// =============================
	//		UTILS
	// =============================
	
	/**
	 * Generate the keys: the given key repeated n times, or the indices 0..n-1 if key is null
	 */
	private List<Object> keys(Object key, int n) {
		List<Object> keys = new ArrayList<>();
		for (int i=0; i<n; i++) {
			keys.add(key==null? i: key);
		}
		return keys;
	}
	
	
}
