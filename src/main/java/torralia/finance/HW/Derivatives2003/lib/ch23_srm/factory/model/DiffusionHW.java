/*
 * Builds a recombining trinomial short-rate tree on top of TreeMarkovCtrlR1, with two actions per
 * node. setParameters stores the inputs, and setDiffusionHW must be called afterwards. That call
 * derives the time step and rate spacing, lists the grid of states around the yield, and grows the
 * tree period by period from the root. Branching comes from the inner FunctionQ: under the default
 * action a node moves to three neighbouring rates, and under the exercise action it has no
 * children. Nodes with the same rounded rate in a period are shared, so branches merge rather than
 * fan out.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IShortRateModel;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;
import dalnero.lib.stats.markov.discrete.state.ActionMarkov;
import dalnero.lib.stats.markov.discrete.tree.R1.TreeMarkovCtrlR1;

public class DiffusionHW extends 
	TreeMarkovCtrlR1<Double, IStateShortRate> implements IShortRateModel<IStateShortRate> {
	
	//---------------------------------------------------------------------------------------------
	// fields

	// input
	private double T; //maturity year
	private double yield; //the yield of term structure of bond index 
	private double sigma; //standard deviation of the interest rate changes
	private int n; //number of range-bound-width intervals at each time step
	private int numberSteps;
	private double dt;
	private double dr;
	
	// actions
	protected IActionMarkov<Double> actionExercise;
	
	//---------------------------------------------------------------------------------------------
	// utility
			
	private class FunctionQ implements IFunctionX<List<Object>, Map<Double, Double>> {

		/**
		 * Stays empty, so the exercise action (value 1) yields no branches; the same map object is
		 * returned on every such call.
		 */
		Map<Double, Double> m1;
		
		private FunctionQ() {
			
			m1 = new LinkedHashMap<Double, Double>();
		}
		
		@Override
		public Map<Double, Double> value(List<Object> x) {

			// input
			double yt = (Double) x.get(1); 
			// The argument list is (time, action value, current rate); the time at index 0 is not
			// read.
			double xt = (Double) x.get(2); 
			
			if (yt == 1)
				return m1;
			 
			Map<Double, Double> m0 = new LinkedHashMap<Double, Double>();
			// Down, middle and up moves of one dr, with weights 0.166, 0.668 and 0.166 that sum to
			// 1.
			m0.put(xt - dr, 0.166);
			m0.put(xt, 0.668);
			m0.put(xt + dr, 0.166);
			
			return m0;
		}

		@Override
		public void setParameter(String name, Object value) throws ClassCastException {
		}

		@Override
		public Object getParameter(String name) {			
			if (name.equals("xdim"))
				return 1;
			else 
				return null;
		}
	}	
		
	//---------------------------------------------------------------------------------------------
	// constructors

	public DiffusionHW(IStateShortRate root, int mode) {
		
		super(root);
	}

	//---------------------------------------------------------------------------------------------

	public void setParameters(String id, double T, double yield, 
		double sigma, int n, int numberSteps) {
		
		// Only stores the inputs; dt, dr, states and nodes are set when setDiffusionHW runs.
		this.setId(id);
		this.T = T;
		this.yield = yield;
		this.sigma = sigma;
		this.n = n; 
		this.numberSteps = numberSteps;
	}
	
	//---------------------------------------------------------------------------------------------

	public void setDiffusionHW() {
		
		// number of periods 
		this.numberPeriods = numberSteps + 1;
		
		// number of discretized time-interval
		dt = T / numberSteps;
		
		// discretized range of the riskless rate to be spanned
		dr = sigma * Math.sqrt(3 * dt);
		
		//states
		this.states = new ArrayList<Double>();
		
		// initialize
		Map<Double, Double> D = new LinkedHashMap<Double, Double>();
		
		// iterate
		double xi;
		// The grid runs from -n/2 to n/2 steps of dr around the yield, using integer division: n =
		// 4 gives i = -2..2, five states, and n = 5 gives the same five.
		for (int i=-n/2; i<=n/2; i++) {
			// With T = 1, numberSteps = 4 and sigma = 0.01, dt = 0.25 and dr = 0.01*sqrt(0.75) ≈
			// 0.00866, so with yield 0.05 the state at i = -1 is about 0.04134.
			xi = yield + i * dr;
			states.add(xi);
			if (i >= 0)
				D.put(xi, 1.0);
		}
		
		// actions
		this.actionDefault = new ActionMarkov<Double>(0.0, 0);
		// FunctionQ compares against these action values, 0.0 and 1.0, so changing them changes
		// which action branches; the default action is added to the list first.
		this.actionExercise = new ActionMarkov<Double>(1.0, 1);
		this.actions = new ArrayList<IActionMarkov<Double>>(); 
		this.actions.add(this.actionDefault);
		this.actions.add(this.actionExercise);
		
		// nodes: from the root at yield, the branches of FunctionQ under each action
		FunctionQ Q = new FunctionQ();
		// The root takes the yield as state and value at period 0, and nodes is cleared and
		// rebuilt from it, so each period's list holds only the nodes created for that period.
		setDt(dt);
		root.setState(yield);
		root.setValue(yield);
		root.setMode(0);
		root.setPeriod(0);
		add(root);
		nodes.clear();
		nodes.put(0, new ArrayList<IStateShortRate>(Arrays.asList(root)));
		// Covers periods 1 to numberPeriods-1, which is numberSteps levels below the root.
		for (int t = 1; t < numberPeriods; t++) {
			// Keyed by rounded rate in a TreeMap, so each period's node list comes out sorted by
			// rate and a repeated rate reuses one node.
			Map<Double, IStateShortRate> next = new TreeMap<Double, IStateShortRate>();
			for (IStateShortRate node : nodes.get(t - 1)) {
				for (IActionMarkov<Double> action : actions) {
					Map<IStateShortRate, Double> children = new LinkedHashMap<IStateShortRate, Double>();
					Map<Double, Double> q = Q.value(Arrays.<Object>asList(t * dt, action.getAction(), node.getState()));
					for (Double x : q.keySet()) {
						// Rounding to 12 decimals merges rates that differ only by floating-point
						// error, for example 0.05 + dr - dr landing a few ulps away from 0.05.
						double xr = Math.round(x * 1e12) / 1e12;
						IStateShortRate child = next.get(xr);
						if (child == null) {
							child = newNodeInstance(xr, t);
							child.setValue(xr);
							child.setMode(0);
							next.put(xr, child);
							add(child);
						}
						// The probability is keyed by the node built from the rounded rate, while
						// its weight is looked up with the unrounded x.
						children.put(child, q.get(x));
						node.addChild(child);
						child.addParent(node);
					}
					// Each action gets its own child map, and the default action's map is also
					// stored as the node's plain child probabilities.
					node.setChildProbabilities(action, children);
					if (action == actionDefault)
						node.setChildProbabilities(children);
				}
			}
			// Each node reaches its own rate plus or minus dr, so period t holds 2t+1 nodes: 3 at
			// t = 1 and 5 at t = 2.
			nodes.put(t, new ArrayList<IStateShortRate>(next.values()));
		}
	}

	@Override
	public IDiffusionModel getDiffusionModel() {
		return null;
	}
}
