/*
 * Sample whose values are lists and which exposes its per-variable samples.
 */
package dalnero.iLib.stats.basic.sample;

import java.util.List;

public interface ISampleMultiVar<K extends Comparable<K>, V> extends
		ISample<K, List<V>> {

	
	public List<ISample<K,V>> getSampleList(); 
}
