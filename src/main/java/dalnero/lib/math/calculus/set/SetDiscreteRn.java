package dalnero.lib.math.calculus.set;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

import dalnero.lib.math.calculus.set.node.TreeNode;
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

	/**
	 * Build a new instance rooted at a {@link TreeNode}, for creation from the class alone.
	 */
	@SuppressWarnings("unchecked")
	public SetDiscreteRn() {
		this((N) new TreeNode<List<Double>>());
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
	
	/**
	 * The point of the set nearest to x.
	 */
	@Override
	public N getNode(List<Double> x) {
		return getNodeNearest(iteratorNodeTerminal(), x, x.size()-1);
	}

	/**
	 * The node of period level nearest to x in the coordinates 0..level.
	 */
	@Override
	public N getNode(List<Double> x, int level) {
		return getNodeNearest(getNodes(level).iterator(), x, level);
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
	
    private N getNodeNearest(Iterator<N> nodes, List<Double> x, int level) {
    	N nearest = null;
    	double dmin = Double.POSITIVE_INFINITY;
    	while(nodes.hasNext()) {
    		N node = nodes.next();
    		double d = 0;
    		for(int i = 0; i <= level && i < x.size(); i++)
    			d += Math.pow(node.getState().get(i) - x.get(i), 2);
    		if(d < dmin) {
    			dmin = d;
    			nearest = node;
    		}
    	}
		return nearest;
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
