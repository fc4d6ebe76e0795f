package torralia.finance.jmc.operation.HW.Derivatives2003.ch18;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetCalcDiffusionCtrlR1Key;

/**
 * Reads one field of an asset pricing calculator, as for a controlled diffusion calculator.
 */
public class GetCalcAPMKey<N extends IStateDiffusionCtrlR1> extends GetCalcDiffusionCtrlR1Key<N> {

	@Override
	public String getDescription() {
		return "Get a field of the asset pricing calculator.";
	}

}
