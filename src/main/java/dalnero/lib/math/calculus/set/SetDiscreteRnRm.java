package dalnero.lib.math.calculus.set;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * Default implementation of a discrete set carried out as a recombining tree 
 * of size {psi^n} defined as a grid (list of vectors {x(t)} of size {n} for 
 * each time-step {t = 1,...,T} and an optional associated function space for 
 * each state {x in X}). Each state x is associated with an ordered list of 
 * {m}-sized vectors {y in Y} representing a regular grid associated with a 
 * {m}-dimensional space with each dimension {yi in Yi}.
 */
public class SetDiscreteRnRm<NX extends ITreeNode<List<Double>>, NY extends ITreeNode<List<Double>>> 
			extends SetDiscreteRn<NX>
			implements ISetDiscreteRnRm<NX,NY> {
		
	//-------------------------------------------------------------------------
	// attributes

	/** a {m x T} grid supporting the discrete function space. */
    protected List<List<Double>> gridRm;
    
    /** a constraint associated with solutions of the RN set. */
    protected IConstraintXY<List<Double>, List<Double>> xyConstraint;
    
    
	//-------------------------------------------------------------------------
	// constructors
	
	/**
	 * Build a new instance of a discrete function associated with a recombining 
	 * set by associating a geometric root data structure with a looked-up 
	 * matrix.
	 *  
	 * @param root - the root node of the set
	 */
    public SetDiscreteRnRm(NX root) {
		super(root);
	}

	/**
	 * Build a new instance rooted at a {@link TreeNode}, for creation from the class alone.
	 */
	@SuppressWarnings("unchecked")
	public SetDiscreteRnRm() {
		this((NX) new TreeNode<List<Double>>());
	}


	//-------------------------------------------------------------------------
	// IMPLEMENTATION ISetDiscreteRnRm
	
	@Override
	public void setGridRm(List<List<Double>> ygrid) {
		// The factory hands this same list to every per-state y set as its grid, so it is shared
		// by reference.
		this.gridRm = ygrid;
	}
	
	@Override
	public List<List<Double>> getGridRm() {
		return gridRm;
	}
	
	@Override
	public IConstraintXY<List<Double>, List<Double>> getConstraintXY() {
		return xyConstraint;
	}
	
	@Override
	public void setConstraintXY(IConstraintXY<List<Double>, List<Double>> constraint) {
		// The factory evaluates this constraint once per x state, with x fixed to that node's
		// state.
		this.xyConstraint = constraint;
	}
	
}
