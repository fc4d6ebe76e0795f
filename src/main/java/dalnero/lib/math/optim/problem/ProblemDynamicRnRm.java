/*
 * Sets up a discrete dynamic optimisation problem over real vectors x and y: an objective of (x,
 * y), one or more random laws of motion that return discrete distributions, a terminal value
 * function, a horizon T and constraints. Boxes given by per-dimension minimum, maximum and point
 * count become midpoint grids through setRectangular. A set class supplied by the caller is
 * instantiated reflectively, and factorySetDiscreteRnRm fills it from the grids and the
 * constraints. One family of overloads builds an x-only set (xset), the other an x–y set (xyset).
 * The constraints are stored before each build because buildSet reads them, while the short
 * overloads rebuild the set from constraints already held.
 */
package dalnero.lib.math.optim.problem;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.function.IFunctionXY;
import jkr.datalink.iLib.data.math.optim.problem.ddop.IProblemDynamicRnRm;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.stats.distribution.IDistributionDiscrete;

import dalnero.iLib.math.calculus.function.factory.IFactoryMappingXDiscrete;
import dalnero.iLib.math.calculus.function.factory.IFactoryMappingXYDiscrete;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRnRm;

/**
 * NX and NY are the tree-node types held by the x grid and the y grid of the sets this problem
 * builds.
 */
public class ProblemDynamicRnRm<NX extends ITreeNode<List<Double>>, NY extends ITreeNode<List<Double>>> 
                                      extends ProblemDynamicXY<Double, List<Double>, NX, NY> 
                                         implements IProblemDynamicRnRm<NX, NY>{
	
	
	/**
	 * Shared builder that fills each freshly instantiated set; it is typed over plain ITreeNode,
	 * so the sets are passed to it through raw casts.
	 */
	private IFactorySetDiscreteRnRm<ITreeNode<List<Double>>, ITreeNode<List<Double>>> factorySetDiscreteRnRm = new FactorySetDiscreteRnRm<ITreeNode<List<Double>>,  ITreeNode<List<Double>>>();
	
	
	
	/**
	 * Convenience form that forwards to the horizon-T overload, which builds the x–y set from
	 * xysetFactory, and then stores d through setDelta.
	 */
	public <G extends IFunctionXY<List<Double>, List<Double>, IDistributionDiscrete<Double>>> void setProblem(IFunctionXY<List<Double>, List<Double>, Double> obj,			            
													                                      List<G> motion,
													                                      IFunctionX<List<Double>, Double> fT, int T, double d, 
													                                      IConstraintX<List<Double>> xconstraint, IConstraintXY<List<Double>, List<Double>> xyconstraint,  												 
													                                      List<Double> xmin, List<Double> xmax, List<Integer> xnpoints, 
													                                      List<Double> ymin, List<Double> ymax, List<Integer> ynpoints,													
														                                  Class<ISetDiscreteRn<NX>> xsetFactory,
														                                  Class<ISetDiscreteRnRm<NX, NY>> xysetFactory,
														                                  Class<IFactoryMappingXDiscrete> mapRnDiscreteFactory,
														                                  Class<IFactoryMappingXYDiscrete> mapRnRmDiscreteFactory,														                                  														 
	                                                                                      Class<IDistributionDiscrete<NX>> distrFactory){ 		

		this.setProblem(obj, motion, fT,
				        T, 
				        xconstraint,  xyconstraint, 
				        xmin, xmax, xnpoints, 
				        ymin, ymax, ynpoints,
				        xysetFactory);
		
		this.setDelta(d);

	}		
		
	
	
	/**
	 * Builds an x-only problem: obj and the laws of motion are stored, and xset is created from
	 * xsetFactory and filled over the grid from xmin, xmax and npoints, with xconstraint passed to
	 * buildSet; yconstraint is only stored.
	 */
	public <G extends IFunctionXY<List<Double>, List<Double>, IDistributionDiscrete<Double>>> void setProblem(IFunctionXY<List<Double>, List<Double>, Double> obj,			            
																                                      List<G> LofM, 
																                                      IConstraintX<List<Double>> xconstraint, IConstraintX<List<Double>> yconstraint,  												 
																                                      List<Double> xmin, List<Double> xmax, List<Integer> npoints,													
																	                                  Class<ISetDiscreteRn<NX>> xsetFactory){ 
		
		
		this.objFunction = obj;
		// A fresh list is built and each law copied into it, so later changes to the caller's list
		// do not reach the problem, and an immutable list such as the one-law overload's singleton
		// is accepted.
		this.lawMotionRandom = new ArrayList<IFunctionXY<List<Double>, List<Double>, IDistributionDiscrete<Double>>>();
		
		for(G LofMi : LofM){
			
			this.lawMotionRandom.add(LofMi);
		}			
		
		this.xconstraint = xconstraint;
		this.yconstraint = yconstraint;	
		
		// If the factory class cannot be instantiated, the failure reaches the caller as an
		// IllegalArgumentException.
		try {

			// xsetFactory must name a concrete class with an accessible no-argument constructor
			// for Class.newInstance to succeed.
			this.xset = xsetFactory.newInstance();
			// The axes come from setRectangular, so each coordinate takes npoints cell midpoints
			// and never the bounds themselves.
			factorySetDiscreteRnRm.buildSet((ISetDiscreteRn) xset, this.setRectangular(xmin,xmax,npoints), xconstraint);
			
		} catch (IllegalAccessException | InstantiationException e) {			
			throw new IllegalArgumentException(e);
		}			    		
	}		
	
	
	
	/**
	 * The objective, laws of motion, terminal value and T go through the setters; both constraints
	 * are assigned here and again inside setSetXY, which then builds xyset from the x and y grids.
	 */
	@Override
	public <G extends IFunctionXY<List<Double>, List<Double>, IDistributionDiscrete<Double>>> void setProblem(IFunctionXY<List<Double>, List<Double>, Double> obj,			            
			                                                                                                  List<G> LofM,
			                                                                                                  IFunctionX<List<Double>, Double> fT, int T,  
			                                                                                                  IConstraintX<List<Double>> xconstraint, IConstraintXY<List<Double>, List<Double>> xyconstraint,  												 
			                                                                                                  List<Double> xmin, List<Double> xmax, List<Integer> xnpoints, 
			                                                                                                  List<Double> ymin, List<Double> ymax, List<Integer> ynpoints,													
				                                                                                              Class<ISetDiscreteRnRm<NX, NY>> xysetFactory){ 
			
		this.setObjFunction(obj);
		this.setLawMotionRandom(LofM);
		this.setTerminalValueFunction(fT);
		this.setT(T);
		this.xconstraint = xconstraint;
		this.xyconstraint = xyconstraint;	
		
		this.setSetXY(xconstraint, xyconstraint, xmin, xmax, xnpoints, ymin, ymax, ynpoints, xysetFactory);		    		
	}		
	
	
	
	/**
	 * Rebuilds only the x–y set for new bounds and counts; the constraints passed to buildSet are
	 * whatever an earlier call left in the fields.
	 */
	@Override
	public void setProblem(List<Double> xmin, List<Double> xmax, List<Integer> xnpoints, 
						   List<Double> ymin, List<Double> ymax, List<Integer> ynpoints,
						   Class<ISetDiscreteRnRm<NX, NY>> xysetFactory){		
		
		this.setSetXY(xmin, xmax, xnpoints, ymin, ymax, ynpoints, xysetFactory);		    		
	}		
	
	
	
	/**
	 * Both constraints are stored before the build, because buildSet receives them together with
	 * the x grid and the y grid.
	 */
	public void setSetXY(IConstraintX<List<Double>> xconstraint, IConstraintXY<List<Double>, List<Double>> xyconstraint,  												 
                         List<Double> xmin, List<Double> xmax, List<Integer> xnpoints, 
                         List<Double> ymin, List<Double> ymax, List<Integer> ynpoints,													
                         Class<ISetDiscreteRnRm<NX, NY>> xysetFactory){
			
		this.xconstraint = xconstraint;
		this.xyconstraint = xyconstraint;		
		
		// An instantiation failure reaches the caller as an IllegalArgumentException.
		try {
						
			// The new instance replaces any earlier xyset, so a failed build leaves a fresh,
			// possibly partly filled, set in place.
			this.xyset = xysetFactory.newInstance();			
			
			factorySetDiscreteRnRm.buildSet((ISetDiscreteRnRm) xyset, 
					                        this.setRectangular(xmin,xmax,xnpoints),
					                        this.setRectangular(ymin,ymax,ynpoints), 
					                        xconstraint, xyconstraint);
			
		} catch (IllegalAccessException | InstantiationException e) {			
			throw new IllegalArgumentException(e);
		}			
	}		
	
	
	
	/**
	 * Same build as the form above, using the stored xconstraint and xyconstraint.
	 */
	public void setSetXY(List<Double> xmin, List<Double> xmax, List<Integer> xnpoints, 
                         List<Double> ymin, List<Double> ymax, List<Integer> ynpoints,													
                         Class<ISetDiscreteRnRm<NX, NY>> xysetFactory){
			
		try {
						
			this.xyset = xysetFactory.newInstance();			
			
			factorySetDiscreteRnRm.buildSet((ISetDiscreteRnRm) xyset, 
					                        this.setRectangular(xmin,xmax,xnpoints),
					                        this.setRectangular(ymin,ymax,ynpoints), 
					                        xconstraint, xyconstraint);
			
		} catch (IllegalAccessException | InstantiationException e) {			
			throw new IllegalArgumentException(e);
		}			
	}		

	
	
	/**
	 * Builds, per dimension, the midpoints of npoints equal cells between xmin and xmax.
	 */	
	protected List<List<Double>> setRectangular(List<Double> xmin, List<Double> xmax, List<Integer> npoints){
		
		int i= 0;
		
		List<List<Double>> X = new ArrayList<List<Double>>();
		
		// One axis list is returned per entry of xmin; xmax and npoints are read at the same
		// index, so they need at least as many entries, or get throws IndexOutOfBoundsException.
		for(Double xmini : xmin){
			
			int ni = npoints.get(i);
			
			List<Double> Xi = new ArrayList<Double>();
			
			// Example: xmin 0, xmax 1 and ni 4 give delta 0.25 and points 0.125, 0.375, 0.625,
			// 0.875.
			double delta = (xmax.get(i)-xmini )/ni; 
			
			// With ni 0 the loop does not run, so the axis is empty and the infinite or NaN delta
			// is never used.
			for(int j=0; j< ni ; j++){
				
				Xi.add(xmini + (j+0.5)*delta);
			}
			
			i++;
			
			X.add(Xi);
		}
		
		return X;
	}		
	
	
	/**
	 * Sets the problem with a single law of motion.
	 */
	@Override
	public void setProblem(IFunctionXY<List<Double>, List<Double>, Double> obj,
                           IFunctionXY<List<Double>, List<Double>, IDistributionDiscrete<Double>> LofM,
                           IConstraintX<List<Double>> xconstraint, IConstraintX<List<Double>> yconstraint,  												 
                           List<Double> xmin,
                           List<Double> xmax, List<Integer> npoints,
                           Class<ISetDiscreteRn<NX>> xsetFactory)  { 		        
		// singletonList is immutable, but the target overload copies its element into a new
		// ArrayList, so the stored laws remain modifiable.
		this.setProblem(obj, java.util.Collections.singletonList(LofM), xconstraint, yconstraint, xmin, xmax, npoints, xsetFactory);
	}				


}
