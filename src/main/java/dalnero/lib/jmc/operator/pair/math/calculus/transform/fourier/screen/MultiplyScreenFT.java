/*
 * Multiplies two Fourier screens value by value, pairing entries by index, and returns a new
 * screen.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.transform.fourier.screen;

import java.util.ArrayList;
import java.util.List;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.lib.jmc.objects.math.calculus.transform.OutputScreenFT;

/**
 * Product of two Fourier screens: the values are multiplied frequency by frequency.
 */
public class MultiplyScreenFT extends OperatorPair<OutputScreenFT, OutputScreenFT, OutputScreenFT> {

	@Override
	public OutputScreenFT transform(OutputScreenFT x, OutputScreenFT y) {
		List<Double> values = new ArrayList<Double>();
		// Only the common length is multiplied. Value lists of sizes 3 and 5 give 3 products, and
		// the extra values of the longer screen are dropped.
		int n = Math.min(x.getValues().size(), y.getValues().size());
		for (int i = 0; i < n; i++)
			values.add(x.getValues().get(i) * y.getValues().get(i));
		// Frequencies come from x alone, as a subList view rather than a copy, so x's frequency
		// list must hold at least n entries.
		return new OutputScreenFT(x.getFrequencies().subList(0, n), values);
	}

	@Override
	public String getDescription() {
		return "Multiply two Fourier screens frequency by frequency.";
	}
}
