/*
 * Joins several samples into one whose value for each key is the list of that key's values across
 * the samples, in sample order. The constructor flattens nested multi-variable samples, intersects
 * their key sets, builds the joined observations, then derives the key name and a combined value
 * name. Each step reads fields the previous one set, so their order matters.
 */
package dalnero.lib.stats.basic.sample;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dalnero.iLib.stats.basic.sample.IObservation;
import dalnero.iLib.stats.basic.sample.ISample;
import dalnero.iLib.stats.basic.sample.ISampleMultiVar;

public class SampleMultiVar<K extends Comparable<K>, V> extends Sample<K, List<V>> implements ISampleMultiVar<K, V> {

	protected List<String>									varNames;
	protected List<ISample<K,V>>							sampleList;
	protected Set<K>										keys;

	public SampleMultiVar(List<ISample<K,V>> sampleList) {
		super();
		this.setSampleList(sampleList);
		this.setKeys();
		this.setValues();

		this.setValueName();
	}

	@Override
	public List<ISample<K,V>> getSampleList()	{return sampleList;}

	@Override
	public String toString() {
		return new StringBuilder().append("sample[").append(keyName).append(",").append(valueName).append("]: size=").append(observationList==null? 0 : observationList.size()).toString();
	}

	private void setSampleList(List<ISample<K,V>> _sampleList) {
		sampleList = new ArrayList<>();
		for(ISample<K,V> _sample : _sampleList) {
			if(!(_sample instanceof ISampleMultiVar)) sampleList.add(_sample);
			else {
				List<ISample<K, V>> __sampleList = ((ISampleMultiVar<K, V>)_sample).getSampleList();
				for(ISample<K,V> __sample : __sampleList) sampleList.add(__sample);
			}
		}
	}

	private void setKeys() {
		keys = new LinkedHashSet<>();

		int i=0;
		for(ISample<K,V> sample : sampleList) {
			List<K> ikeys = sample.getKeyList();
			// Keys present in every sample survive; e.g. keys [1,2,3] and [3,2,5] leave {3,2}, in
			// the later sample's order.
			if(i==0)
				for(K ikey : ikeys) keys.add(ikey);
			else {
				Set<K> _keys = new LinkedHashSet<>();
				for(K ikey : ikeys) {
					if(keys.contains(ikey))	_keys.add(ikey);
				}
				keys = _keys;
			}
			i++;
		}	
	}

	private void setValues() {
		// Replaces the empty list and map made by the superclass constructor.
		observationList	= new ArrayList<>();
		observationMap	= new LinkedHashMap<>();

		int i=0;
		for(ISample<K,V> sample : sampleList) {
			List<IObservation<K,V>>	_obsList = sample.getObservationList();
			for(IObservation<K,V> _obs : _obsList) {
				K key = _obs.getKey();
				V value = _obs.getValue();

				if(keys.contains(key)) {
					// The first sample creates one observation per shared key, so output order
					// follows the first sample; later samples append to those lists, and a key
					// repeated in a later sample appends more than one value.
					if(i==0) {
						List<V> values = new ArrayList<>();
						values.add(value);

						IObservation<K,List<V>> obs = new Observation<K,List<V>>(key, values);
						observationList.add(obs);
						observationMap.put(key, obs);
					}
					else {
						IObservation<K,List<V>> obs = observationMap.get(key);
						List<V> values = obs.getValue();
						values.add(value);
					}
				}
			}
			i++;
		}	
	}

	private void setValueName() {
		varNames	= new ArrayList<>();
		for(ISample<K,V> sample : sampleList) {
			String varName = sample.getValueName();
			varNames.add(varName);
		}
		// At least one sample is required: get(0) throws on an empty list.
		keyName = sampleList.get(0).getKeyName();
		StringBuilder vn = new StringBuilder();
		int i = 0;
		// E.g. value names x and y give (x,y).
		vn.append("(");
		for(String varName : varNames) {
			vn.append(new StringBuilder().append(i==0? "" : ",").append(varName).toString());
			i++;
		}
		vn.append(")");
		valueName = vn.toString();
	}

}
