package dalnero.lib.math.calculus.set;

import java.util.ArrayList;
import java.util.List;

import jkr.core.utils.data.CollectionUtils;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

import dalnero.lib.math.calculus.set.tree.TreeDiscreteX;

/**
 * Default implementation of a recombining 
 * {@link jkr.datalink.iLib.data.math.sets.ISetDiscreteRn} set that maps a 
 * time-grid {m x n} with {x(t), t = 1,...,m} to a node tree of size {psi^n}
 * using {psi} states per unit of time.
 */
public class SetDiscreteRn<N extends ITreeNode<List<Double>>> 
				extends TreeDiscreteX<List<Double>,N> 
				implements ISetDiscreteRn<N> {


	//-------------------------------------------------------------------------
	// attributes
    
    /** a {m x n} grid supporting the discrete set. */
    protected List<List<Double>> gridRn;
    
    /** a {m x n} list representing the states in the set. */
    protected List<List<Double>> listRn = new ArrayList<List<Double>>();
    
    
	//-------------------------------------------------------------------------
	// constructors
    
	/**
	 * Build a new instance of a recombining {ISetDiscreteRn} by setting a root 
	 * node from which all further nodes are defined.
	 *  
	 * @param root - the root node of the tree
	 */
    public SetDiscreteRn(N root) {
		super(root);
	}
    
	
	//-------------------------------------------------------------------------
	// IMPLEMENTATION ISetDiscreteRn
	
	@Override
	public void setGridRn(List<List<Double>> grid) {
		this.gridRn = grid;
		// Each grid row holds one period's candidate values, so setting a grid also resets
		// numberPeriods to the row count.
		this.numberPeriods = gridRn.size();
	}
	
	@Override
	public void setListRn(List<List<Double>> listRn) {
		this.listRn = listRn;
	}
	
	@Override
	public List<List<Double>> getGridRn() {
		return gridRn;
	}
	
	@Override
	public List<List<Double>> getListRn() {
		return listRn;
	}
	
	
	//-------------------------------------------------------------------------
	// IMPLEMENTATION I-TREE-DISCRETE-X
	
	@Override
	public N getNode(List<Double> x) {
		// The search always starts at the root and matches one coordinate of x per level.
		return getNode((N) root, x, 0);
	}

	@Override
	public N getNode(List<Double> x, int level) {
		return getNode((N) root, x, 0);
	}
	
	@Override
	public List<N> getNodeRange(List<Double> x, int level) {
		return null;
	}
	
	@Override
	public ITreeDiscreteX<List<Double>,N> newSetInstance(N root) {
		return new SetDiscreteRn<N>(root);
	}

	@Override
	public int getSize() {
		return listRn.size();
	}
	

	//-------------------------------------------------------------------------
	// other methods
	
    private N getNode(N node, List<Double> x, int period) {
		// Descent stops one coordinate short. For x of size 3, children are matched on x[0] and
		// then x[1], and the node two levels below the root is returned.
		if(period >= x.size()-1)
			return node;
		// The raw cast is needed because getChildren is typed on ITreeNode, not N. The next node
		// is the child whose state is closest in coordinate period.
		N _node = getNodeNearest((List<N>) (List) node.getChildren(), x.get(period), period);
		return getNode(_node, x, period+1);
	}

    private N getNodeNearest(List<N> children, Double x, int level) {
    	// A node with no children yields null rather than a nearest match.
    	if(children == null || children.size() == 0)
    		return null;
    	List<Double> states = new ArrayList<Double>();
    	for(N child : children) {
    		List<Double> state = child.getState();
    		// Children are compared on the single coordinate level only.
    		states.add(state.get(level));
    	}
    	// The returned index is used directly into children, so states keeps the children's order.
    	int index = CollectionUtils.searchNumericNeighborIndex(x, states);
		return children.get(index);
	}

	/**
	 * This is the size of the full product of the grid rows. Rows of sizes 3, 4 and 2 give 24; an
	 * empty grid gives 1.
	 */
	protected int getGridSize(List<List<Double>> grid) {
		int n = 1;
		for(List<Double> dimi : grid) {
			n *= dimi.size();
		}
		return n;
	}
}
