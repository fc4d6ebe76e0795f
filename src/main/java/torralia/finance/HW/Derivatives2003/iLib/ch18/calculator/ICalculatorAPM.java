package torralia.finance.HW.Derivatives2003.iLib.ch18.calculator;

import torralia.finance.HW.Derivatives2003.iLib.ch01.calculator.ICalculatorDerivativeR1;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;

/**
 * <b>ICalculatorAPM</b> values an asset by its price model on a diffusion tree.
 *
 * @param <N>
 * – state class.
 */
public interface ICalculatorAPM<N extends IStateDiffusionCtrlR1> extends ICalculatorDerivativeR1<N> {

}
