package torralia.finance.HW.Derivatives2003.iLib.ch23;

import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;

/**
 * <b>IShortRateModel</b> is the tree of a short-rate model.
 *
 * @param <N>
 * – state class.
 */
public interface IShortRateModel<N extends IStateShortRate> extends ITreeDiffusionR1<N> {

}
