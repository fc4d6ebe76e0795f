package dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.math.calculus.wavelet.function.IWavFunction;

/**
 * Join a wavelet function with its copy shifted to the right by a number: x -> w(x) + w(x - a).
 */
public class ConcatWavNum extends OperatorPair<IWavFunction, Number, IWavFunction> {

	@Override
	public IWavFunction transform(IWavFunction x, Number y) {
		return new WavFunctionNum(x, y, (w, a, t) -> w.value(t) + w.value(t - a));
	}

	@Override
	public String getDescription() {
		return "Join a wavelet function with its copy shifted to the right by a number: x -> w(x) + w(x - a).";
	}
}
