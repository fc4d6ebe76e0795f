/*
 * Builds, for wavelet plus number, a function w(t) + a that evaluates w afresh at each point
 * instead of tabulating it.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.math.calculus.wavelet.function.IWavFunction;

/**
 * Add a number to a wavelet function: x -> w(x) + a.
 */
public class AddWavNum extends OperatorPair<IWavFunction, Number, IWavFunction> {

	@Override
	public IWavFunction transform(IWavFunction x, Number y) {
		// Parameters set on the result are passed through to x, so setting one on the sum also
		// changes the original wavelet.
		return new WavFunctionNum(x, y, (w, a, t) -> w.value(t) + a);
	}

	@Override
	public String getDescription() {
		return "Add a number to a wavelet function: x -> w(x) + a.";
	}
}
