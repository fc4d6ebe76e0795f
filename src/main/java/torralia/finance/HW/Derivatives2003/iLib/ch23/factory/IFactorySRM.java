package torralia.finance.HW.Derivatives2003.iLib.ch23.factory;

import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IShortRateModel;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;

import dalnero.iLib.stats.markov.factory.diffusion.R1.IFactoryDiffusionCtrlR1;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.exception.MarkovException;

/**
 * <b>IFactorySRM</b> is the interface of the short-rate object environment.
 *
 * @see IFactoryDiffusionCtrlR1
 * 
 * @param <N> 
 * – state class.
 * 
 */
public interface IFactorySRM<N extends IStateShortRate> 
			extends IFactoryDiffusionCtrlR1<N> {

	/**
	 * "model".
	 */
	public static final String KEY_MODEL = "model"; 

	/**
	 * "hull-white".
	 */
	public static final String MODEL_HW = "hull-white";
	
	/**
	 * "yield".
	 */
	public static final String KEY_YIELD = "yield";
	
	/**
	 * "state-default".
	 */
	public static final String KEY_STATE_DEFAULT = "state-default";
	
	/**
	 * "probability-default".
	 */
	public static final String KEY_PROB_DEFAULT = "probability-default";

	//****************** build Markov tree ******************//
	
	/**
	 *  Builds a Markov tree of the SRM. 
	 * 
	 * @param nameModel 
	 * – the short-rate model name.
	 * 
	 * @param tMin
	 * – initial time of the simulation period.
	 * 
	 * @param tMax 
	 * – final time of the simulation period.
	 * 
	 * @param timeUnit
	 * – time unit.
	 * 
	 * @param state0 
	 * – start state.
	 * 
	 * @param modelCtrl
	 * – the diffusion drift model: a controller.
	 * 
	 * @param params 
	 * – the model parameters.
	 * 
	 * @throws MarkovException 
	 * – if there are errors in the Markov tree creation.
	 * 
	 * @return the short-rate tree.
	 */
	public IShortRateModel<N> buildMarkovTree(
			String nameModel,
			Double tMin, Double tMax, Double timeUnit,
			Object state0,
			IDiffusionModel modelCtrl,
			Map<String, Object> params) 
			throws MarkovException; 

	/**
	 *  Builds a Markov tree of the SRM. 
	 * 
	 * @param nameModel 
	 * – the short-rate model name.
	 * 
	 * @param tMin
	 * – initial time of the simulation period.
	 * 
	 * @param tMax 
	 * – final time of the simulation period.
	 * 
	 * @param timeUnit
	 * – time unit.
	 * 
	 * @param state0 
	 * – start state.
	 * 
	 * @param modelCtrl
	 * – the diffusion drift model: a controller.
	 * 
	 * @param structYield 
	 * – the spot yield.
	 * <p>[key; value] = [term; yield].
	 * 
	 * @param params 
	 * – the model parameters.
	 * 
	 * @throws MarkovException 
	 * – if there are errors in the Markov tree creation.
	 * 
	 * @return the short-rate tree.
	 */
	public IShortRateModel<N> buildMarkovTree(
			String nameModel,
			Double tMin, Double tMax, Double timeUnit,
			Object state0,
			IDiffusionModel modelCtrl,
			Map<Double, Double> structYield,
			Map<String, Object> params) 
			throws MarkovException; 
	
}
