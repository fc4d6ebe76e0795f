package dalnero.iLib.stats.markov.factory.diffusion.R1.model;

import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;

/**
 * A one-dimensional diffusion built from mu and sigma functions plus named numeric parameters.
 */
public interface IDiffusionModel {
	
	
	
	public String getName();
	
	/**
	 * returns value at n+1 given value at n and user-supplied parameters
	 * @return
	 */
	public IFunctionX<List<Double>, Double> getMuFunction();
	
	/**
	 * returns value at n+1 given value at n and user-supplied parameters
	 * @return
	 */
	public IFunctionX<List<Double>, Double> getSigmaFunction();

	
	public void setMuFunction(IFunctionX<List<Double>, Double> function);
	
	public void setSigmaFunction(IFunctionX<List<Double>, Double> function);
	
	public boolean isControlled();

	public void setControlled(boolean isControlled);
	
	public void setParameters(Map<String, Double> parameters);
	
	public void setParameter(String symbol, double value);
	
	/**
	 * Returns a primitive, so the result can never be null.
	 */
	public double getParameter(String symbol);
	
}
