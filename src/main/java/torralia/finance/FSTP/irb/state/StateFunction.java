/*
 * Wraps a named map from State to Double as an IFunctionX, so value(state) is a map lookup that
 * returns null for a state not in the map.
 */
package torralia.finance.FSTP.irb.state;

import java.util.LinkedHashMap;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;

public class StateFunction implements IFunctionX<State,Double> {
	// constructor

	protected String name;
	protected Map<State,Double> values;
	
	public StateFunction(String name) {
		this.name = name;
		this.values = new LinkedHashMap<State,Double>();
	}

	// Setter, Getter

	public void setValues(Map<State, Double> values) {
		// Replaces the backing map with the given reference, not a copy.
		this.values = values;
	}

	@Override
	public void setParameter(String name, Object value) throws ClassCastException {
		
	}

	@Override
	public Double value(State state) {
		return this.values.get(state);
	}
	
	public String getName() {
		return name;
	}
	
	public Map<State, Double> getValues() {
		return values;
	}

	@Override
	public Object getParameter(String name) {
		return null;
	}

	

}
