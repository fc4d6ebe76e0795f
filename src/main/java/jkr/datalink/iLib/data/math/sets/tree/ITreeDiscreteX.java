package jkr.datalink.iLib.data.math.sets.tree;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * Interface 
 * This is a class to manage a state space represented as a tree structure. Each node represent a state. A state is defined both in terms of its position along the X-axis, and along Y-axis. So, on the X-axis we have discrete time steps (e.g. periods), and a node on the Y-axis represent a state value (e.g. the state number's value, or simply that it's a state among many others).This is a class to construct and manipulate a discrete state-space represented as a tree type structure. This class uses a basic JDK type Map object to store the structure. The type should be adapted.
 *	Type of nodes
 */
public interface ITreeDiscreteX<X,N extends ITreeNode<X>> extends ISetDiscreteX<X,N>{
	
	/**keys*/
	public static final String KEY_DT_PERIOD	 = "dt";

	/**
	 * Set the states characterizing the Y-axis
	 * @param states
	 */
	public void setStates(List<X> states);
	
	/**
	 * Set starting period.
	 * @param startPeriod
	 */
	public void setStartPeriod(int startPeriod);
	
	/**
	 * Set time interval between two periods
	 * @param dt
	 */
	public void setDt(double dt);
	
	/**
	 * Set the total number of time periods (that is from period 0!!!!) 
	 * @param numberPeriods
	 */
	public void setNumberPeriods(int numberPeriods);
	
	/**
	 * Set path(s) for a given period. Two kind of path can be specified:
	 * -feasible path(s): these are the paths that are specified by the user, and it is assumed that all other paths are infeasible (period defined by the user will be erased)
	 * -infeasible path(s): these are the paths which are infeasible, but the other paths, for the given period, will remained unchanged
	 * @param period
	 * @param childNodes
	 */
	public void setChildNodes(int period, Map<N,Set<N>> childNodes);
	
	/**
	 * Test if states are numbers
	 * @return
	 */
	public boolean isNumericState();
	
	/**
	 * Get states Y coordinate of the tree
	 * @return
	 */
	public List<X> getStates();
	
	/**
	 * Get the starting period
	 * @return
	 */
	public int getStartPeriod();
	
	/**
	 * Get the number of periods
	 * @return
	 */
	public int getNumberPeriods();
	
	/**
	 * Get the last period
	 * @return
	 */
	public int getLastPeriod();
	
	/**
	 * Get the time interval between two consecutive periods
	 * @return
	 */
	public double getDt();
	
	/**
	 * Get node corresponding to given state and period
	 * @param state <em>x</em>
	 * @param period <em>t</em>
	 * @return
	 */
	public N getNode(X state, int period);
	
	/**
	 * Return a range of nodes centered around the node state/year
	 */
	public List<N> getNodeRange(X state, int period);
	
	/**
	 * Return all the nodes, keyed by period.
	 * @return
	 */
	public Map<Integer, List<N>> getNodes();
	
	/**
	 * Return list of node at given period (e.g. copy of the inner list)
	 * @param period
	 * @return
	 */
	public List<N> getNodes(int period);
	
	/**
	 * Factory for node objects. Implementations should instantiate proper type
	 * @param state
	 * @param period
	 * @return
	 */
	public N newNodeInstance(X state, int period);
	
	/**
	 * Iterator for nodes of terminal node of the tree
	 * @return
	 */
	public Iterator<N> iteratorNodeTerminal();
	
	/**
	 * Cloning
	 * @param data
	 * @return
	 */
	public <T extends ITreeDiscreteX<X, N>> void copyTo(T data);
	
	/**
	 * Print node at given period
	 */
	public String toString(N node, int period);

}
