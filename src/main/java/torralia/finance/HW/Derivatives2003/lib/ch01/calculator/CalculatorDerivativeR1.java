package torralia.finance.HW.Derivatives2003.lib.ch01.calculator;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch01.IState;
import torralia.finance.HW.Derivatives2003.iLib.ch01.calculator.ICalculatorDerivativeR1;
import torralia.finance.HW.Derivatives2003.iLib.ch12.DerivativeType;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.lib.stats.markov.diffusion.calculator.R1.CalculatorDiffusionCtrlR1;

/**
 * <b>CalculatorDerivativeR1</b> is the abstract class
 * for derivative payoff calculators based on a diffusion controller.
 *
 * @param <N>
 * – the state class.
 *
 * @see CalculatorDiffusionCtrlR1
 * 
 */
public abstract class CalculatorDerivativeR1<N extends IStateDiffusionCtrlR1> 
	extends CalculatorDiffusionCtrlR1<N> 
	implements ICalculatorDerivativeR1<N> {
			
	/**
	 * A map between states and their derivative prices.
	 */
	protected Map<IState, Double> derivativePrices = new LinkedHashMap<>();

	/**
	 * The derivative type.
	 */
	protected DerivativeType option;
	
	//******************	CONSTRUCTOR	******************//
	
	/**
	 * Creates the calculator.
	 */
	public CalculatorDerivativeR1() {
		// the maximization problem
		isMaximization = true;
	}
	
	//******************	SET	******************//
	
	/**
	 * Sets the calculator parameters.
	 * 
	 * @param params
	 * – calculator parameters map.
	 */
	@Override
	public void setParameters(Map<String, Object> params) {
		// The base parameters are applied first; this loop then handles only the "option" key and
		// leaves every other key to the superclass.
		super.setParameters(params);
	
		for (String key: params.keySet()) {	
			// derivative type parameter
			Object value = params.get(key);
			// The key match is exact and case-sensitive. An "option" entry mapped to null throws
			// NullPointerException at toString, and the name is passed to DerivativeType
			// unchanged.
			if (key.equals("option")) {
				String name = value.toString();
				option = DerivativeType.getDerivativeType(name);
			}
		}
	}

}
