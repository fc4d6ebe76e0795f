package dalnero.iLib.math.optim.ddop;

import java.util.HashMap;
import java.util.List;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * <p>External interface for a solver for discrete dynamic optimization problems
 * (DDOP). Dynamic decisions and states are organized for each period at discrete
 * points in time.
 * </p>
 * 
 * <p>This interface specifies common inputs and outputs for DDOPs, in a generic
 * form.
 * </p>
 *
 * @param <Xi>
 * @param <Y>
 * @param <NX>
 * @param <NY>
 */
public interface IDDOPSolver<Xi, Y, NX extends ITreeNode<List<Xi>>, NY extends ITreeNode<Y>> {

	/**
	 * Sets the problem for which this solver must process
	 * 
	 * @param problem
	 */
	public void setProblem(Object problem);

	/**
	 * General method for solving the problem
	 */
	public void solve();

	/**
	 * Returns the nodes of the space that are optimal, starting from the given
	 * initial state of the optimal path found during the solve
	 * 
	 * @param init
	 * @return
	 */
	public List<List<Xi>> getOptXPath(List<Xi> init);

	/**
	 * Returns the decisions which are optimal, starting from the given initial
	 * state of the optimal path found during the solve
	 * 
	 * @param init
	 * @return
	 */
	public List<Y> getOptYPath(List<Xi> init);

	/**
	 * Returns the value function for all eligible states during the t-th period in
	 * a DDOP
	 * 
	 * @param t
	 * @return
	 */
	public HashMap<List<Xi>, Double> valueFunction(int t);

	/**
	 * Sets the preferred method of solving this problem
	 * 
	 * @param method
	 */
	public void setMethod(int method);

	/**
	 * Sets a parameter for the solver
	 * 
	 * @param parameterName
	 * @param parameterValue
	 */
	public void setParameter(String parameterName, String parameterValue);

}
