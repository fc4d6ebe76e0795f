/*
 * Holds a Fourier screen as two parallel lists, frequencies and the value at each one, and hands
 * them to the formula layer by key through getOutputObject.
 */
package dalnero.lib.jmc.objects.math.calculus.transform;

import java.util.List;

import jkr.parser.lib.jmc.formula.objects.OutputObject;

/**
 * Fourier screen: a value (weight) for each frequency. Keys: "frequencies", "values".
 */
public class OutputScreenFT extends OutputObject {

	private List<Double> frequencies;
	private List<Double> values;

	public OutputScreenFT(List<Double> frequencies, List<Double> values) {
		this.frequencies = frequencies;
		this.values = values;
	}

	public List<Double> getFrequencies() {
		return frequencies;
	}

	public List<Double> getValues() {
		return values;
	}

	@Override
	protected Object getOutputObject(int level, String key, Object obj) {
		// Only these two keys are recognised and any other key gives null; level and obj are
		// ignored.
		if (key.equals("frequencies"))
			return frequencies;
		if (key.equals("values"))
			return values;
		return null;
	}
}
