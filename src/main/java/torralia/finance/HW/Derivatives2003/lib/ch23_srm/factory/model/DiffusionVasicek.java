/*
 * Defines a mean-reverting short-rate diffusion with drift a*(b - x) and constant volatility
 * sigma, supplied as DiffusionModel drift and volatility functions. The functions are anonymous
 * IFunctionX objects created in the constructor that read the fields on each call, so values set
 * through setParameter apply without rebuilding them.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.model;

import java.util.List;

import torralia.finance.HW.Derivatives2003.iLib.ch23.process.IDiffusionVasicek;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.stats.markov.diffusion.DiffusionParameter;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;

public class DiffusionVasicek extends DiffusionModel 
	implements IDiffusionVasicek {

	//---------------------------------------------------------------------------------------------
	// fields

	// input
	private double a;
	private double b;
	private double sigma;
		
	//---------------------------------------------------------------------------------------------
	// constructors

	public DiffusionVasicek() {
		
		super();
		
		name = "Vasicek";
		
		muFunction = new IFunctionX<List<Double>, Double>() {

			@Override
			public Double value(List<Double> args) {
			
				// The state is read at index 2 for a controlled model and at index 1 otherwise.
				// With a = 0.5, b = 0.04 and x = 0.06 the drift is 0.5 * (0.04 - 0.06) = -0.01,
				// which pulls the rate down toward b.
				double x = args.get(
					isControlled ? 2 : 1).doubleValue();			
				
				return a * (b - x);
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
				// Unlike the drift, the volatility does not depend on the state or the time.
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
	
		super.setParameter(name, value);
		// Label k sets a, theta sets b and sigma sets sigma; the superclass receives every
		// parameter first.
		if (name.equals(DiffusionParameter.k.getLabel()))
			a = value;
		else if (name.equals(DiffusionParameter.theta.getLabel()))
			b = value;
		else if (name.equals(DiffusionParameter.sigma.getLabel()))
			sigma = value;
	}
	
	//---------------------------------------------------------------------------------------------

}
