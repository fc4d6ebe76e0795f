/*
 * Specializes the controlled Markov calculator to Double-valued states and joins it with the R1
 * calculator. It narrows getMarkovProcess to an R1 tree and adds a lookup of a node in a list by
 * value.
 */
package dalnero.iLib.stats.markov.discrete.calculator.R1;

import java.util.List;

import dalnero.iLib.stats.markov.discrete.calculator.ICalculatorMarkovCtrl;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovCtrlR1;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;

public interface ICalculatorMarkovCtrlR1<Y, N extends IStateMarkovCtrlR1<Y>> 
		extends ICalculatorMarkovCtrl<Double, Y, N>, ICalculatorMarkovR1<N>{

	public ITreeMarkovCtrlR1<Y,N> getMarkovProcess();
	
	public N getNode(List<N> list, Double value);
}
