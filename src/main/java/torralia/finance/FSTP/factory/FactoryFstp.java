/*
 * Holds the string keys under which model and simulation parameters are looked up, builds a normal
 * distribution once per instance, and gives subclasses two helpers that copy a value map into a
 * fresh insertion-ordered map.
 */
package torralia.finance.FSTP.factory;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.FSTP.irb.state.State;

import jkr.datalink.iLib.data.stats.distribution.R1.standard.IDistributionNormalR1;

import dalnero.lib.stats.distribution.R1.standard.apache.DistributionNormalR1;

/**
 * <p>Title: FactoryFstp</p>
 *
 */
public class FactoryFstp {
	
	/**
	 * Geometric BM
	 */
	public static final String KEY_a = "a";
	public static final String KEY_b = "b";
	public static final String KEY_sigma = "sigma";
	
	/**
	 * Simulation parameters
	 */
	public static final String KEY_Xmin = "X-min";
	public static final String KEY_Xmax = "X-max";
	public static final String KEY_Xn = "X-count";
	public static final String KEY_pimean = "pi-mean";
	public static final String KEY_pistdev = "pi-stdev";
	
	/**
	 * Distributions
	 */
	protected IDistributionNormalR1 N;
	
	/**
	 * Constructor.
	 */
	public FactoryFstp() {
		super();
		this.N = new DistributionNormalR1();
	}
	
	/**
	 * Copy map of States.
	 * 
	 * @param map
	 * @param stateMap
	 * @return
	 */
	protected Map<State, Double> copyMap(Map<State, Double> map, Map<State, State> stateMap) {
		// Values are kept while each key is replaced by its image in stateMap; a State missing
		// from stateMap becomes a null key, and two States mapped to one target collapse, the
		// later value winning.
		Map<State, Double> _map = new LinkedHashMap<State, Double>();
		for(State state : map.keySet()) {
			Double x = map.get(state);
			State _state = stateMap.get(state);
			_map.put(_state, x);
		}
		return _map;	
	}
	
	/**
	 * Copy map.
	 * 
	 * @param <X>
	 * @param map
	 * @return
	 */
	protected <X> Map<X, Double> copyMap(Map<X, Double> map) {
		// Shallow copy: keys and values are shared, but puts on either map leave the other
		// unchanged.
		Map<X, Double> _map = new LinkedHashMap<X, Double>();
		for(X key : map.keySet()) {
			Double value = map.get(key);
			_map.put(key, value);
		}
		return _map;	
	}
}
