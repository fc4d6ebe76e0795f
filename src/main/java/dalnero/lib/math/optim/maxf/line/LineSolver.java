/*
 * Base for line-search maximisers: newInstance picks a concrete solver for a LineSolverMethod, and
 * the scalar getArgMaxFLineSearch wraps a one-variable function as a function of a one-element
 * list and passes it to the list-based overload, which this class leaves to its subclasses. The
 * settings dxEps, delta and saveIterations are read and written by label through setParameter and
 * getParameter. The list helpers (linsum, shift, difference, mean, times, normdiff, diff) supply
 * the vector arithmetic. gridLineSearch runs the list-based search on consecutive sub-intervals,
 * and addIterationSummary records points and values only while saving is on.
 */
package dalnero.lib.math.optim.maxf.line;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.math.optim.maxf.SummaryParameter;
import dalnero.iLib.math.optim.maxf.line.ILineSolver;
import dalnero.iLib.math.optim.maxf.line.LineSearchParameter;
import dalnero.iLib.math.optim.maxf.line.LineSolverMethod;
import dalnero.lib.math.calculus.function.factory.FactoryFunctionRn;

public abstract class LineSolver implements ILineSolver {
	
	
	/**
	 * Last result stored by the scalar getArgMaxFLineSearch and returned by getSolution; null
	 * until something assigns it.
	 */
	protected List<Double> solution;
	
	
	/**
	 * Step for the forward differences in diff, read and written under the DELTA label.
	 */
	protected double delta = 1.0e-2;
	
	
	/**
	 * Point tolerance, read and written under the EPSILON label; gridLineSearch drops maxima
	 * closer than 2*dxEps to a segment end.
	 */
	protected double dxEps = 1.0e-3;
	
	
	/**
	 * Gate for addIterationSummary; setParameter turns it on for any integer value greater than
	 * zero.
	 */
	protected boolean saveIterations = false;
	
	
	/**
	 * Index written into the iteration-summary keys; clearIterationSummary resets it to 0.
	 */
	protected int count = 0;
	
	
	/**
	 * Keys have the form label[count], and each maps to the list of entries recorded under that
	 * index.
	 */
	protected HashMap<String, List<Object>> iterationSummary = new HashMap<String, List<Object>>();
	
	
   protected FactoryFunctionRn functionFactory = new FactoryFunctionRn();
	

	protected LineSolverMethod lineSolverMethod;
	
	
	
	/**
	 * A null method makes the switch throw NullPointerException; any constant not listed falls
	 * back to Backtracking, the same solver as BACKTRACKING.
	 */
	public static ILineSolver newInstance(LineSolverMethod method){
		
	   switch(method){
	   
	      case BINARY_SEARCH:
	    	  
	    	  return new BinarySearch();
	    	  
	      case GRID_SEARCH:
	    	  
	    	  return new GridSearch();
	    	  
	      case BACKTRACKING:
	    	  
	    	  return new Backtracking();
	   	  
	      default:
	    	  
		  	return new Backtracking();
	   }
		
	}
	
	
	
	@Override
	public Double getArgMaxFLineSearch(IFunctionX<Double, Double> fun, Double a, Double b){
		
	    // The list-based search takes only list arguments, so the function and both bounds are
	    // turned into one-element versions, and the first coordinate of the result is returned.
	    IFunctionX<List<Double>, Double> _fun = FactoryFunctionX.getWrapFRn(fun);
	    
	    List<Double> _a = Arrays.asList(new Double[]{a});
	    List<Double> _b = Arrays.asList(new Double[]{b});
	    
	    solution = getArgMaxFLineSearch(_fun, _a, _b);
	    
	    double x = solution.get(0);
	    
	    return x;		
	}
	

	/**
	 * Splits [a, b] into n-1 segments and keeps the interior maxima found on each segment.
	 */
	@Override
	public List<List<Double>> gridLineSearch(IFunctionX<List<Double>, Double> fun, List<Double> a, List<Double> b, int n){
		
		List<List<Double>> xloc_list = new ArrayList<List<Double>>();			
				
		// Example: a=0, b=1, n=5 gives d=0.25 and a step of (b-a)*d=0.25, so the loop visits
		// [0,0.25], [0.25,0.5], [0.5,0.75] and [0.75,1].
		double d = 1.0/(n - 1);
		
		// This local delta hides the field delta used by diff.
		List<Double> delta = new ArrayList<Double>();
		
		delta = linsum(a,b,-d,d);
		
		List<Double> ai = a; 
		List<Double> bi = shift(ai, delta, 1.0);					
		
		List<Double> xopt;		
		
		for (int i=0; i< n-1; i++){				
			
			xopt = getArgMaxFLineSearch(fun, ai, bi);
			
			// A maximum within 2*dxEps, in max-norm, of either end counts as a boundary hit and is
			// dropped; with dxEps=1e-3 a result 0.0015 from ai is discarded.
			if(Math.abs(normdiff(xopt,ai).doubleValue()) >= 2.0*dxEps && Math.abs(normdiff(xopt,bi).doubleValue()) >= 2.0*dxEps){
				
				xloc_list.add(xopt);
			}
			
			// shift returns a new list, so moving the window never alters a or the results already
			// kept.
			ai = bi;
			bi = shift(ai, delta, 1.0);				
		}					
		
		return xloc_list;		
	}
	

	/**
	 * Takes in input an input name of the parameter to update (name), and the new parameter value (param)
	 */		
	@Override
	public void setParameter(String name, Number param){
		
		if(name.equals(LineSearchParameter.EPSILON.getLabel())){
			
			
			// A name that matches no label is ignored without error.
			dxEps = param.doubleValue();
			
		}else if(name.equals(LineSearchParameter.DELTA.getLabel())){
			
			delta = param.doubleValue();
			
		}else if(name.equals(LineSearchParameter.SAVE_ITER.getLabel())){
			
			saveIterations = ((param.intValue()>0) ? true : false);
			
		}		

	}	

	

	@Override
	public List<Double> getSolution() {		
		
		return solution;
	}
	
	

	@Override
	public LineSolverMethod getLineSolverMethod() {
		
		return lineSolverMethod;
	}
	

	@Override
	public Number getParameter(String name) {
		
		if(name.equals(LineSearchParameter.EPSILON.getLabel())){
			
			return dxEps;
			
		}else if(name.equals(LineSearchParameter.DELTA.getLabel())){
			
			return delta;
		}else if(name.equals(LineSearchParameter.SAVE_ITER.getLabel())){
			
			return ((saveIterations)?1:0);
		}			
		
		// An unknown name yields NaN rather than an exception.
		return Double.NaN;
	}
	
	

	@Override
	public void clearIterationSummary(){
		
		count = 0;
		iterationSummary.clear();
		
	}		
	
	
	
	@Override
	public HashMap<String, List<Object>> getIterationSummary(){
		
		// The map itself is returned, so the caller sees later recordings and the effect of
		// clearIterationSummary.
		return iterationSummary;
	}
	
	
	
	@Override
	public String paramToString(){

        StringBuilder sb = new StringBuilder("LINE SEARCH PARAMETERS: \n");
        
        // Only EPSILON and DELTA are listed; the save flag is not printed.
        sb.append("\t");sb.append(LineSearchParameter.EPSILON.getLabel());sb.append(": \t");sb.append(dxEps);sb.append("\n");
        sb.append("\t");sb.append(LineSearchParameter.DELTA.getLabel());sb.append(": \t");sb.append(delta);sb.append("\n");
              
        return sb.toString();
	}	
	
	
	
	@Override
	public String toString(){
	
		return paramToString();
	}

	
	
	protected void addIterationSummary(List<Double> xi, Double fi){
		
		if(saveIterations){
						
			// Each key is a summary label followed by [count], for example [3] when count is 3.
			String xkey = new StringBuilder(String.valueOf(SummaryParameter.SUMMARY_X.getLabel())).append("[").append(count).append("]").toString();
			String fxkey = new StringBuilder(String.valueOf(SummaryParameter.SUMMARY_FX.getLabel())).append("[").append(count).append("]").toString();
			
			// Lists are created on first use, and repeated calls with the same count append to the
			// same lists.
			if(!iterationSummary.containsKey(xkey)){
				
		    	iterationSummary.put(xkey, new ArrayList<Object>());
			}
			
			if(!iterationSummary.containsKey(fxkey)){
				
		    	iterationSummary.put(fxkey, new ArrayList<Object>());
			}
			
			iterationSummary.get(xkey).add(xi);
			iterationSummary.get(fxkey).add(fi);
		}
				
	}
	
	
	/**
	 * Forward-difference gradient of fun at x with step delta.
	 */
	protected List<Double> diff(IFunctionX<List<Double>, Double> fun, List<Double> x){		
		
		List<Double> df = new ArrayList<Double>();
		
		// f(x) is evaluated once and reused for every coordinate.
		double fx = fun.value(x);
		
        for(int i=0; i<x.size(); i++){

            // x is changed in place and put back before the next coordinate, so x must support
            // set, and fun sees one coordinate moved at a time; for f(x)=x² at x=1 with delta=0.01
            // the entry is (1.0201-1)/0.01=2.01.
            x.set(i, x.get(i)+delta);            
            df.add(((fun.value(x)-fx)/(delta)));
            x.set(i, x.get(i)-delta);
        
        }
        
        return df;
	}
	
	
	
	protected List<Double> linsum(List<Double> x, List<Double> y, double ax, double ay){	
				
		List<Double> z = new ArrayList<Double>();			
		
        Iterator<Double> xit = x.iterator();
        Iterator<Double> yit = y.iterator(); 
        
        // Lists of different lengths are combined only up to the shorter one.
        while(xit.hasNext() && yit.hasNext()){
			
			z.add(ax*xit.next()+ay*yit.next());
		}
		
		return z;		
	}		
	
	
	
	protected Double times(List<Double> x, List<Double> y, double a){	
				
		Double z = 0.0;
		
		Iterator<Double> xit = x.iterator();
		Iterator<Double> yit = y.iterator();  
        
        while(xit.hasNext() && yit.hasNext()){
			
			// The result is a times the dot product; x=(1,2), y=(3,4), a=2 gives 22.
			z += a*xit.next()*yit.next();
		}
		
		return z;		
	}	
	
	
	
	protected List<Double> shift(List<Double> x, List<Double> direction, double delta){
		
	   // The result is x + delta*direction; the parameter delta hides the field of the same name.
	   return linsum(x, direction, 1.0, delta);			
	}	
	
	
	
	protected List<Double> difference(List<Double> a, List<Double> b){
		
		// The result is b-a, not a-b, because linsum applies -1 to a and +1 to b.
		return linsum(a, b, -1.0, 1.0);
	}
	
	
	
	protected List<Double> mean(List<Double> a, List<Double> b){
		
		// Returns the midpoint of a and b, coordinate by coordinate.
		return linsum(a, b, 0.5,  0.5);
	}	
	
	
	
	/**
	 * Maximum norm of the difference between a and b.
	 */
	protected Double normdiff(List<Double> a, List<Double> b){
		
		double norm = 0.0;
		
		Iterator<Double> ait = a.iterator();
		Iterator<Double> bit = b.iterator();  
        
        while(ait.hasNext() && bit.hasNext()){
			
			// Empty lists give 0, and extra entries in the longer list are ignored.
			norm = Math.max(norm, Math.abs(bit.next()-ait.next()));
		}
		
		return norm;				
	}		
}
