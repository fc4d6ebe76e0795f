package dalnero.lib.math.calculus.set.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * Factory of recombining discrete sets mapping a time-grid {m x n} set 
 * {x(t), t = 1,...m} to a node tree of size {psi^n} using {psi} states per 
 * unit of time, and for each state {x in X} associated with a vector 
 * {m}-sized vector {y in Y} representing m-discrete grid were {grid[i,k]} is 
 * the {i^th} vector {y[i]} of the simulation at time-step {k}.
 */
public class FactorySetDiscreteRnRm<NX extends ITreeNode<List<Double>>, NY extends ITreeNode<List<Double>>> 
									extends FactorySetDiscreteRn<NX> 
									implements IFactorySetDiscreteRnRm<NX,NY> {
	
	/**
	 * Fixes x so an XY constraint can act as the X constraint of a per-state y set.
	 */
	private class ConstraintY implements IConstraintX<List<Double>> {
		
		private List<Double> x;
		private IConstraintXY<List<Double>, List<Double>> xyConstraint;
		
		public ConstraintY(List<Double> x, IConstraintXY<List<Double>, List<Double>> xyConstraint) {
			this.x = x;
			this.xyConstraint = xyConstraint;
		}
		
		@Override
		public boolean belongToSet(List<Double> y) {
			return xyConstraint.belongToSet(x, y);
		}

		@Override
		public Double value(List<Double> y) {
			return xyConstraint.value(x, y);
		}

		@Override
		public void setParameter(String name, Object value) throws ClassCastException {
		}

		@Override
		public Object getParameter(String name) {
			// Only the key "xdim" gets a value; every other key gives null.
			return name.equals("xdim") ? 0 : null;
		}
	}

	
	//-------------------------------------------------------------------------
	// constructors
    
	/**
	 * Build a new instance of a factory for discrete functions associated with 
	 * a recombining tree.
	 */
    public FactorySetDiscreteRnRm() {
		super();
	}

    
	//-------------------------------------------------------------------------
	// IMPLEMENTATION IFactorySetDiscreteRnRm

	@Override
	public void buildSet(ISetDiscreteRnRm<NX, NY> setDiscreteRnRm) {
    	List<List<Double>> gridRn = setDiscreteRnRm.getGridRn();
    	List<List<Double>> gridRm = setDiscreteRnRm.getGridRm();
    	IConstraintX<List<Double>> xconstraint = setDiscreteRnRm.getConstraintX();
    	IConstraintXY<List<Double>, List<Double>> xyConstraint = setDiscreteRnRm.getConstraintXY();
		// Builds from the grids and constraints already stored on the set.
		buildSet(setDiscreteRnRm, gridRn, gridRm, xconstraint, xyConstraint);
	}
    
	@Override
	public void buildSet(ISetDiscreteRnRm<NX, NY> setDiscreteRnRm, List<Double> xmin, List<Double> xmax, List<Integer> xnpoints, 
			List<Double> ymin, List<Double> ymax, List<Integer> ynpoints,
			IConstraintX<List<Double>> xconstraint, IConstraintXY<List<Double>, List<Double>> xyconstraint) {
		List<List<Double>> gridRn = new ArrayList<List<Double>>();
		List<List<Double>> gridRm = new ArrayList<List<Double>>();
		setGrid(gridRn, xmin, xmax, xnpoints);
		setGrid(gridRm, ymin, ymax, ynpoints);
		buildSet(setDiscreteRnRm, gridRn, gridRm, xconstraint, xyconstraint);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void buildSet(ISetDiscreteRnRm<NX, NY> setDiscreteRnRm, List<List<Double>> xgrid, List<List<Double>> ygrid,
			IConstraintX<List<Double>> xconstraint, IConstraintXY<List<Double>, List<Double>> xyconstraint) {
		// The x tree is built first, so the loop below visits its final nodes.
		super.buildSet(setDiscreteRnRm, xgrid, xconstraint);
		setDiscreteRnRm.setGridRm(ygrid);
		setDiscreteRnRm.setConstraintXY(xyconstraint);
		// The iterator follows the linked chain from nodeFirst.
		Iterator<NX> setIter = setDiscreteRnRm.iterator();
		while(setIter.hasNext()) {
			ITreeNode<List<Double>> node = setIter.next();
			// The constraint holds this node's state list itself, not a copy.
			ConstraintY yconstraint = new ConstraintY(node.getState(), xyconstraint);
			// The y root comes from the x set's prototype with a null state. The raw cast is
			// needed because newSetInstance is typed on NX.
			NX yroot = setDiscreteRnRm.newNodeInstance(null);
			ISetDiscreteRn<NY> yset = (ISetDiscreteRn) setDiscreteRnRm.newSetInstance(yroot);
			yset.setGridRn(ygrid);
			yset.setConstraintX(yconstraint);
			// The y set only receives its grid and constraint here; none of its nodes are
			// generated.
			node.setData(yset);
		}
	}
	
}
