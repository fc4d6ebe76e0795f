package torralia.finance.HW.Derivatives2003.iLib.ch01.calculator;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovCtrlR1;

/**
 * <b>ICalculatorDerivativeR1</b> values a derivative on a controlled diffusion tree.
 *
 * @param <N>
 * – state class.
 */
public interface ICalculatorDerivativeR1<N extends IStateDiffusionCtrlR1> extends ICalculatorMarkovCtrlR1<Double, N> {

}
