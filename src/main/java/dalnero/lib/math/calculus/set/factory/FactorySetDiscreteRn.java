/*
 * Fills a discrete Rn set with tree nodes in one of two ways. Given a per-period coordinate grid,
 * it tries every combination recursively, one tree level per period, keeps only last-period points
 * that pass the set's constraint, chains them after the root and appends them to the set's point
 * list, then prunes empty paths. Given only a list of points, it chains one period-0 node per
 * point and derives a grid from them.
 */
package dalnero.lib.math.calculus.set.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * Default factory of discrete recombining sets of type {ISetDiscreteRn} 
 * carried out as a set of node objects.
 */
public class FactorySetDiscreteRn<N extends ITreeNode<List<Double>>>
						extends FactoryTreeDiscreteX<List<Double>,N>
						implements IFactorySetDiscreteRn<N> {

	//-------------------------------------------------------------------------
	// constructors
    
	/**
	 * Build a new instance of a factory for discrete functions 
	 * e.g., for representing Monte-Carlo scenarios.
	 */
    public FactorySetDiscreteRn() { }
    
    
	//-------------------------------------------------------------------------
	// IMPLEMENTATION IFactorySetDiscreteRn
	
    @Override
	public void buildSet(ISetDiscreteRn<N> setDiscreteRn) {
    	int numberPeriods = setDiscreteRn.getNumberPeriods();
    	List<List<Double>> gridRn = setDiscreteRn.getGridRn();
    	
    	// An empty or absent grid falls back to the stored point list; otherwise x holds one
    	// coordinate per period, NaN until the recursion fills that slot.
    	if(gridRn != null && gridRn.size() > 0) {
    		List<Double> x = new ArrayList<Double>();
			for(int i = 0; i < numberPeriods; i++)
	        	x.add(Double.NaN);
			int period = 0;
			N node = setDiscreteRn.getRoot();
	        // The node argument is null, so first-level nodes get no parents, and the root is
	        // where the terminal chain starts.
	        buildSet(setDiscreteRn, null, node, period, x);
	        // Runs after the whole tree is built, starting from each start-period node.
	        removeEmptyPaths(setDiscreteRn);
    	}
    	else 
    		buildSet(setDiscreteRn, setDiscreteRn.getListRn());
    }
	
    @Override
    public void buildSet(ISetDiscreteRn<N> setDiscreteRn, List<List<Double>> listRn) {
    	setDiscreteRn.setListRn(listRn);
	    List<N> parents = new ArrayList<N>();
	    N last = setDiscreteRn.getRoot();
	    int index = 0;
	    // Each point becomes a period-0 node linked after the previous one, starting after the
	    // root; all share the same empty parent list.
	    for(List<Double> x : listRn) {
	        N node = setNode(setDiscreteRn, last, parents, 0, x, index);
	        if(last != null)
	        	last.setNext(node);
	        node.setPrev(last);
	        last = node;
	        index++;
	    }
	    // The grid is derived afterwards, e.g. points [1,5], [2,5], [1,6] give the grid
	    // [[1,2],[5,6]].
	    List<List<Double>> gridRn = new ArrayList<List<Double>>();
	    setGrid(gridRn, listRn);
	    setDiscreteRn.setGridRn(gridRn);
    }
    
	@Override
	public void buildSet(ISetDiscreteRn<N> setDiscreteRn, List<List<Double>> grid, IConstraintX<List<Double>> xconstraint) {
		// Grid and constraint are stored first because buildSet(setDiscreteRn) reads both back
		// from the set.
		setDiscreteRn.setGridRn(grid);
		setDiscreteRn.setConstraintX(xconstraint);
		buildSet(setDiscreteRn);
	}
	
    @Override
	public void buildSet(ISetDiscreteRn<N> setDiscreteRn, List<Double> xmin, List<Double> xmax, List<Integer> xnpoints,
					 IConstraintX<List<Double>> xconstraint) {
		List<List<Double>> gridRn = new ArrayList<List<Double>>();
		setGrid(gridRn, xmin, xmax, xnpoints);
	    buildSet(setDiscreteRn, gridRn, xconstraint);
	}

	
	//-------------------------------------------------------------------------
	// other methods
    
    protected N buildSet(ISetDiscreteRn<N> setDiscreteRn, N node, N last, int period, 
    							List<Double> x) {

        // The grid needs at least numberPeriods dimensions, since dimension period supplies the
        // values tried at this level. With grid [[1,2],[3,4]] and two periods, level 0 makes nodes
        // [1,NaN] and [2,NaN], and level 1 yields terminals [1,3], [1,4], [2,3], [2,4] in that
        // order. The last terminal is returned so the chain continues across sibling subtrees.
        int numberPeriods = setDiscreteRn.getNumberPeriods();
        List<List<Double>> gridRn = setDiscreteRn.getGridRn();
        List<List<Double>> listRn = setDiscreteRn.getListRn();

        List<N> children = new ArrayList<N>();
        List<N> nodes = new ArrayList<N>();
        if(node != null) {
        	nodes.add(node);
        	node.setChildren(children);
        }
        IConstraintX<List<Double>> constraintX = setDiscreteRn.getConstraintX();
        int index = (node == null) ? 0 : node.getIndex();
        for(Double vx : gridRn.get(period)) {
            x.set(period, vx);
            // Only last-period nodes enter listRn; interior nodes carry the coordinates set so far.
            if(period == numberPeriods-1) {
            	// A point failing the constraint gets no node and is not stored, but the loop
            	// still moves on to the next value.
            	if(constraintX == null || constraintX.belongToSet(x)) {
                    listRn.add(x);
					N child = setNode(setDiscreteRn, last, nodes, period, x, index);
					children.add(child);
					last.setNext(child); child.setPrev(last);
					last = child;
					index++;
            	}
            	// the stored point keeps its values; continue on a copy
            	final List<Double> xnext = new ArrayList<Double>();
                for (Double xi : x) { 
                    xnext.add(xi); 
                }
                x = xnext;
            }
            else {
				// Interior nodes and the recursion get copies, since x is overwritten for later
				// siblings.
				N child = setNode(setDiscreteRn, null, nodes, period, new ArrayList<Double>(x), index);
				children.add(child);
				index++;
                last = buildSet(setDiscreteRn, child, last, period + 1, new ArrayList<Double>(x));
            }
        }
        
        return last;
    }
    
    protected void removeEmptyPaths(ISetDiscreteRn<N> setDiscreteRn) {
		int startPeriod = setDiscreteRn.getStartPeriod();
		int lastPeriod = setDiscreteRn.getLastPeriod();
    	for(N node : setDiscreteRn.getNodes().get(startPeriod)) {
			removeEmptyPaths(node, lastPeriod);
		}
	}

	/**
	 * Values are cell midpoints: xmin 0, xmax 1 and 4 points give delta 0.25 and 0.125, 0.375,
	 * 0.625, 0.875. The dimension count follows xmin, so xmax and npoints need at least as many
	 * entries.
	 */
	protected void setGrid(List<List<Double>> grid, List<Double> xmin, List<Double> xmax, List<Integer> npoints) {
    	
		grid.clear();
		
    	int i = 0;
    	for(Double vmin : xmin) {
    		int ni = npoints.get(i);
    		List<Double> Xi = new ArrayList<Double>();
        	double delta = (xmax.get(i)-vmin)/ni;
        	for(int j = 0; j < ni; j++) {
    			Xi.add(vmin + (j + 0.5)*delta);
        	}
        	i++;
        	grid.add(Xi);
    	}
    }
    
    protected void setGrid(List<List<Double>> grid, List<List<Double>> setPoints) {
    	
    	grid.clear();
		if(setPoints.size()==0)
			return;
    	
    	int n = setPoints.get(0).size();
		for(int i = 0; i < n; i++)
			grid.add(new ArrayList<Double>());
		
    	// Repeated values within a dimension are skipped; no point may have more coordinates than
    	// the first one, which fixes the dimension count.
    	for(List<Double> xi : setPoints) {
        	Iterator<List<Double>> iterXi = grid.iterator();
    		for(Double xij : xi) {
    			List<Double> Xi = iterXi.next();
    			if(!Xi.contains(xij)) {
    				Xi.add(xij);
    			}
    		}
    	}
    	for(List<Double> Xi : grid) {
    		Collections.sort(Xi);
    	}
    }
    
	/**
	 * The node is also appended to its period's list, created on first use, so getNodes() groups
	 * every node built here by period.
	 */
	protected N setNode(ISetDiscreteRn<N> setDiscreteRn, N prev, List<N> parents, int period, List<Double> x, int index) {
        Map<Integer, List<N>> nodesByPeriod = setDiscreteRn.getNodes();
        N node = setDiscreteRn.newNodeInstance(x);
        node.setPrev(prev);
        node.setPeriod(period);
        node.setParents(parents);
        for(N parent : parents) {
        	parent.addChild(node);
        }
	    List<N> nodes = nodesByPeriod.containsKey(period) ? nodesByPeriod.get(period) : new ArrayList<N>();
	    if(!nodesByPeriod.containsKey(period)) {
	    	nodesByPeriod.put(period, nodes);
	    }
	    nodes.add(node);
	    return node;
	}

}
