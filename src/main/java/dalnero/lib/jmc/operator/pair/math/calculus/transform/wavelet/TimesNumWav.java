/*
 * Builds, for number times wavelet, a function that scales w's value at each point by the number
 * and evaluates w lazily.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.math.calculus.wavelet.function.IWavFunction;

/**
 * Multiply a number by a wavelet function: x -> a * w(x).
 */
public class TimesNumWav extends OperatorPair<Number, IWavFunction, IWavFunction> {

	@Override
	public IWavFunction transform(Number x, IWavFunction y) {
		// The number comes second in WavFunctionNum's order. With a = 3 and w(t) = 0.5, the result
		// at t is 1.5.
		return new WavFunctionNum(y, x, (w, a, t) -> a * w.value(t));
	}

	@Override
	public String getDescription() {
		return "Multiply a number by a wavelet function: x -> a * w(x).";
	}
}
