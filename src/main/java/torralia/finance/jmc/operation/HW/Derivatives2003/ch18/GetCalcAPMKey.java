package torralia.finance.jmc.operation.HW.Derivatives2003.ch18;

import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch18.calculator.ICalculatorAPM;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetCalcDiffusionCtrlR1Key;

/**
 * Reads one field of an asset pricing calculator, as for a controlled diffusion calculator.
 */
public class GetCalcAPMKey<N extends IStateDiffusionCtrlR1>
		extends OperatorPair<ICalculatorAPM<N>, Map<String, Object>, Object> {

	private GetCalcDiffusionCtrlR1Key<N> getCalcDiffusionCtrlR1Key = new GetCalcDiffusionCtrlR1Key<>();

	@Override
	public Object transform(ICalculatorAPM<N> calc, Map<String, Object> params) {
		return getCalcDiffusionCtrlR1Key.transform(calc, params);
	}

	@Override
	public String getDescription() {
		return "Get a field of the asset pricing calculator.";
	}

}
