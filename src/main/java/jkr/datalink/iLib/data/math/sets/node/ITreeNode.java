package jkr.datalink.iLib.data.math.sets.node;

import java.util.List;
import java.util.Set;

/**
 * Interface to define a node of a tree structure
 *
 */
public interface ITreeNode<X> extends ISetNode<X>{

	/**
	 * Each of these four key values must stay distinct from the others. If two were equal,
	 * anything keyed by these constants could no longer tell data, state, parents and children
	 * apart. Renaming a value changes it for every implementer and every caller at once.
	 */
	public static final String KEY_DATA		 ="data";
	public static final String KEY_STATE   	 ="state";
	public static final String KEY_PARENTS 	 ="parents";
	public static final String KEY_CHILDREN  ="children";
	
	/**
	 * Set node period
	 * @param period
	 */
	public void setPeriod(int period);
	
	/**
	 * Add child at the node
	 * @param 	child	Child node to add
	 * @param<N>		type or sub-type of {@link ITreeNode}
	 */
	public <N extends ITreeNode<X>> void addChild(N child);
	
	/**
	 * Set children for current node
	 * @param children
	 */
	public <N extends ITreeNode<X>> void setChildren(List<N> children);
	
	/**
	 * Add parent for the node
	 * @param 	parent	Parent node to add
	 * @param<N>		type or sub-type of {@link ITreeNode}
	 */
	public <N extends ITreeNode<X>> void addParent(N parent);
	
	/**
	 * Set parents for current node
	 * @param 	parents
	 * @param<N>		type or sub-type of {@link ITreeNode}
	 */
	public <N extends ITreeNode<X>> void setParents(List<N> parents);
	
	/**
	 * Get the period number of the current node (e.g. position in time-steps)
	 * @return
	 */
	public int getPeriod();
	
	/**
	 * Get children
	 * @return
	 */
	public <N extends ITreeNode<X>> Set<N> getChildren();
	
	/**
	 * Get parents
	 * @return
	 */
	public <N extends ITreeNode<X>> Set<N> getParents();

	/**
	 * Test if this is a terminal node
	 * @return
	 */
	public boolean isTerminal();
	
	/**
	 * Test to periods before of after
	 * @param period
	 * @return
	 */
	public boolean isEmptyPath(int period);
	
}
