package dalnero.lib.stats.markov.factory.diffusion.R1.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;

/**
 * Diffusion dx = mu dt + sigma dW. The mu and sigma functions get [t, x, mode] with t the period,
 * or [t, y, x, mode] with the state action y when the model is controlled, so the state is at
 * index 1, or index 2 when controlled.
 */
public class DiffusionModel implements IDiffusionModel {

	protected String							name;
	protected IFunctionX<List<Double>, Double>	muFunction;
	protected IFunctionX<List<Double>, Double>	sigmaFunction;
	protected boolean							isControlled;
	protected Map<String, Double>				parameters = new LinkedHashMap<>();

	public DiffusionModel() {
	}

	public DiffusionModel(IFunctionX<List<Double>, Double> mu, IFunctionX<List<Double>, Double> sigma) {
		this.muFunction = mu;
		this.sigmaFunction = sigma;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IFunctionX<List<Double>, Double> getMuFunction() {
		return muFunction;
	}

	@Override
	public IFunctionX<List<Double>, Double> getSigmaFunction() {
		return sigmaFunction;
	}

	@Override
	public void setMuFunction(IFunctionX<List<Double>, Double> function) {
		this.muFunction = function;
	}

	@Override
	public void setSigmaFunction(IFunctionX<List<Double>, Double> function) {
		this.sigmaFunction = function;
	}

	@Override
	public boolean isControlled() {
		return isControlled;
	}

	@Override
	public void setControlled(boolean isControlled) {
		this.isControlled = isControlled;
	}

	/**
	 * Goes through setParameter, so subclasses that override it see every entry.
	 */
	@Override
	public void setParameters(Map<String, Double> parameters) {
		for (String key : parameters.keySet())
			setParameter(key, ((Number) parameters.get(key)).doubleValue());
	}

	@Override
	public void setParameter(String symbol, double value) {
		parameters.put(symbol, value);
	}

	/**
	 * @return the value, or NaN when the parameter was never set.
	 */
	@Override
	public double getParameter(String symbol) {
		Double v = parameters.get(symbol);
		return v == null ? Double.NaN : v;
	}
}
