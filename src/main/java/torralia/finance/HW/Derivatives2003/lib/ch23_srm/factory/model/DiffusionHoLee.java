/*
 * Defines a short-rate diffusion with constant volatility sigma. Its drift is the constant mu, or
 * a value looked up per time index when the theta map is non-null. The drift and volatility are
 * anonymous IFunctionX objects built in the constructor that read the fields when evaluated, so
 * parameter changes apply at once.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.model;

import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.process.IDiffusionHoLee;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.stats.markov.diffusion.DiffusionParameter;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;

public class DiffusionHoLee extends DiffusionModel 
	implements IDiffusionHoLee {

	//---------------------------------------------------------------------------------------------
	// fields

	// input
	private double mu;
	private double sigma;
	private Map<Integer, Double> theta;
	
	//---------------------------------------------------------------------------------------------
	// constructors

	public DiffusionHoLee() {
		
		super();
		
		name = "Ho-Lee";
		
		muFunction = new IFunctionX<List<Double>, Double>() {

			@Override
			public Double value(List<Double> x) {
				
				// The first argument is truncated to an int key, so 2.7 looks up key 2. If theta
				// is non-null but lacks that key, get returns null and unboxing it throws
				// NullPointerException.
				return theta == null ? mu :
					theta.get(x.get(
						0).intValue()).doubleValue();
			}

			@Override
			public void setParameter(String name, Object value) throws ClassCastException {
			}

			@Override
			public Object getParameter(String name) {
				if (name.equals("xdim"))
					return isControlled ? 3 : 2;
				else 
					return null;
			}	
		};
		
		sigmaFunction = new IFunctionX<List<Double>, Double>() {

			@Override
			public Double value(List<Double> x) {
				// Ignores its arguments, so the volatility is the same for every state and time.
				return sigma;
			}

			@Override
			public void setParameter(String name, Object value) throws ClassCastException {
			}

			@Override
			public Object getParameter(String name) {
				if (name.equals("xdim"))
					return isControlled ? 3 : 2;
				else 
					return null;
			}	
		};
	}

	//---------------------------------------------------------------------------------------------

	//parameters
	@Override
	public void setParameter(String name, double value) {
	
		// Only the mu and sigma labels are copied into local fields; every other label reaches
		// only the superclass.
		super.setParameter(name, value);
		
		if (name.equals(DiffusionParameter.mu.getLabel()))
			mu = value;
		else if (name.equals(DiffusionParameter.sigma.getLabel()))
			sigma = value;
	}
	
	//---------------------------------------------------------------------------------------------

}
