package dalnero.lib.jmc.operator.pair.math.calculus.transform.wavelet;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.math.calculus.wavelet.function.IWavFunction;

/**
 * Shift a wavelet function to the left by a number: x -> w(x + a).
 */
public class ShiftLeftWavNum extends OperatorPair<IWavFunction, Number, IWavFunction> {

	@Override
	public IWavFunction transform(IWavFunction x, Number y) {
		return new WavFunctionNum(x, y, (w, a, t) -> w.value(t + a));
	}

	@Override
	public String getDescription() {
		return "Shift a wavelet function to the left by a number: x -> w(x + a).";
	}
}
