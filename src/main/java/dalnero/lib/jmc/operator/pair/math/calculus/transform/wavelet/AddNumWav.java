/*
 * Builds, for number plus wavelet, a function whose value at each point is the number plus w's
 * value there; w is evaluated again on every call.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.math.calculus.wavelet.function.IWavFunction;

/**
 * Add a wavelet function to a number: x -> a + w(x).
 */
public class AddNumWav extends OperatorPair<Number, IWavFunction, IWavFunction> {

	@Override
	public IWavFunction transform(Number x, IWavFunction y) {
		// The arguments are swapped into WavFunctionNum's (w, a) order, and the number is read
		// once as a double when the function is built.
		return new WavFunctionNum(y, x, (w, a, t) -> a + w.value(t));
	}

	@Override
	public String getDescription() {
		return "Add a wavelet function to a number: x -> a + w(x).";
	}
}
