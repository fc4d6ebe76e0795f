package torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory;

import java.util.Arrays;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IShortRateModel;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;
import torralia.finance.HW.Derivatives2003.iLib.ch23.factory.IFactorySRM;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.model.DiffusionHW;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.state.StateShortRate;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.tree.TreeShortRate;

import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionCtrlR1;

/**
 * <b>FactorySRM</b> builds short-rate trees as diffusion trees, called as
 * (id, T, dt, x0, states, model[, Qx], params). With the parameter
 * {@link #KEY_MODEL} = {@link #MODEL_HW} it builds the trinomial Hull-White tree
 * {@link DiffusionHW} around the parameter {@link #KEY_YIELD} (default x0), with the volatility
 * of the model at x0 and as many rate intervals as the states less one.
 *
 * @param <N>
 * – state class.
 */
public class FactorySRM<N extends IStateShortRate> extends FactoryDiffusionCtrlR1<N> implements IFactorySRM<N> {

	public FactorySRM(IFactoryDiffusionR1<N> factoryDiffusionR1) {
		super(factoryDiffusionR1);
	}

	@Override
	public IShortRateModel<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			IDiffusionModel model, Map<String, Object> params) throws MarkovException {
		return buildMarkovTree(id, T, dt, x0, states, model, null, params);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public IShortRateModel<N> buildMarkovTree(String id, Double T, Double dt, Double x0, Object states,
			IDiffusionModel model, Map<Double, Double> Qx, Map<String, Object> params) throws MarkovException {
		if (params != null && MODEL_HW.equals(params.get(KEY_MODEL))) {
			double yield = params.get(KEY_YIELD) instanceof Number ? ((Number) params.get(KEY_YIELD)).doubleValue() : x0;
			double sigma = model.getSigmaFunction().value(Arrays.asList(0.0, yield, 0.0));
			DiffusionHW tree = new DiffusionHW(new StateShortRate(), 0);
			tree.setParameters(id, T, yield, sigma, converter.toStates(states).size() - 1, (int) Math.round(T / dt));
			tree.setDiffusionHW();
			return (IShortRateModel) tree;
		}
		return (IShortRateModel<N>) super.buildMarkovTree(id, T, dt, x0, states, model, Qx, params);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected ITreeDiffusionR1<N> newMarkovTree() {
		return new TreeShortRate<N>((N) new StateShortRate(), diffusionModel);
	}

}
