package dalnero.iLib.math.calculator.calculus.set;

import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.function.IFunctionXY;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

/**
 * Solver that runs a backward recursion over a discrete, acyclic tree. Terminal values, objectives
 * and discounts can each be given either as node-keyed mappings or as functions of states, and
 * objectives are keyed by a pair of nodes. Set the tree and inputs before calling
 * runBackwardRecursion, then read the node values and the node-to-node action mapping.
 */
public interface IBackwardRecursionX<X, N extends ITreeNode<X>> {
	/**
	 * Sets the discrete, acyclic tree set over which to run the backward recursion
	 * 
	 * @param treeSet
	 */
	public void setTreeSetDiscreteX(ITreeDiscreteX<X, N> treeSet);

	/**
	 * Sets the mapping for the terminal recursion step
	 * 
	 * @param terminalMapping
	 */
	public void setTerminalMapping(Map<N, Double> terminalMapping);

	/**
	 * Sets the mapping of objective function values
	 * 
	 * @param objectiveMapping
	 */
	public void setObjectiveMapping(Map<N, Map<N, Double>> objectiveMapping);

	/**
	 * Sets the mapping of discount factors
	 * 
	 * @param discountMapping
	 */
	public void setDiscountMapping(Map<N, Double> discountMapping);

	/**
	 * Sets the function for the terminal recursion step
	 * 
	 * @param terminalFunction
	 */
	public void setTerminalFunction(IFunctionX<X, Double> terminalFunction);

	/**
	 * Sets the objective function as a function of paired nodes
	 * 
	 * @param objectiveFunction
	 */
	public void setObjectiveFunction(IFunctionXY<X, X, Double> objectiveFunction);

	/**
	 * Sets the discount factor, if the function is used
	 * 
	 * @param discountFactor
	 */
	public void setDiscountFactor(double discountFactor);

	/**
	 * Clears all of the information from the solver
	 */
	public void clearAll();

	/**
	 * Runs the backward recursion on the tree set
	 */
	public void runBackwardRecursion();

	/**
	 * Returns the discrete, acyclic tree set over which the backward recursion is
	 * run
	 * 
	 * @return
	 */
	public ITreeDiscreteX<X, N> getTreeSetDiscreteX();

	/**
	 * Returns the mapping of node values
	 * 
	 * @return
	 */
	public Map<N, Double> getValueMapping();

	/**
	 * Returns the mapping of actions
	 * 
	 * @return
	 */
	public Map<N, N> getActionMapping();
}
