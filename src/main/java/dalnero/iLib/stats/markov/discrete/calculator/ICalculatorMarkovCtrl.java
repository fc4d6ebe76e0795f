package dalnero.iLib.stats.markov.discrete.calculator;

import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.discrete.state.IStateMarkovCtrl;
import dalnero.iLib.stats.markov.discrete.tree.ITreeMarkovCtrl;

/**
 * A Markov calculator for trees whose states also carry actions.
 */
public interface ICalculatorMarkovCtrl<X, Y, N extends IStateMarkovCtrl<X,Y>>
		extends ICalculatorMarkov<X, N> {

	/**
	 * String keys naming parameters and methods of the controlled calculator.
	 */
	public static final String PARAM_CONTROL = "control";
	public static final String PARAM_OBJECTIVE_CTRL= "objective-ctrl";
	
	public static final String METHOD_VALUE_BULLET_FUNCTION	= "value-bullet-function";

	/**
	 * Key telling whether the objective is maximized rather than minimized.
	 */
	public static final String KEY_IS_MAXIMIZATION = "is-maximization";

	public void setCalculator(
			ITreeMarkovCtrl<X,Y, N> markovProcess,
			Map<String, Object> initParams);
	
	public ITreeMarkovCtrl<X,Y, N> getMarkovProcess();
	
	/**
	 * Nested by an Integer index, then state, then action, down to a Double value.
	 */
	public Map<Integer, Map<N, Map<IActionMarkov<Y>, Double>>> getObjectiveCtrlMapping();
	public Map<Integer, Map<N, Map<IActionMarkov<Y>, Double>>> getValueCtrlMapping();
	
		
	/**
	 * 
	 * @return The control as a function of state.
	 * The input list contains values related to the state and the output is the control.
	 */
	public IFunctionX<List<Object>, IActionMarkov<Y>>  getControlFunction();

	/**
	 * In principle, optimal control can just be computed as the node in 
	 * ObjectiveZetaMappingControlled with maximum value. This would then need
	 * to be translated to a state-control value.
	 * @return
	 */
	public Map<Integer, Map<N, IActionMarkov<Y>>>  getControlMapping();

}
