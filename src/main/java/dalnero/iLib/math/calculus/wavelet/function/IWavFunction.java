package dalnero.iLib.math.calculus.wavelet.function;

import jkr.datalink.iLib.data.math.function.IFunctionX;

/**
 * Wavelet function R -> R.
 */
public interface IWavFunction extends IFunctionX<Double, Double> {

}
