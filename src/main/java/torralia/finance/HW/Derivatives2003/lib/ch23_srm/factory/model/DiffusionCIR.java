/*
 * Defines a mean-reverting short-rate diffusion for the DiffusionModel framework, with drift a*(b
 * - x) and volatility sigma*sqrt(x) for state x. Both functions are anonymous IFunctionX objects
 * built in the constructor. They read a, b and sigma each time they are evaluated, so values set
 * later through setParameter take effect without rebuilding them.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.model;

import java.util.List;

import torralia.finance.HW.Derivatives2003.iLib.ch23.process.IDiffusionCIR;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.stats.markov.diffusion.DiffusionParameter;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;

public class DiffusionCIR extends DiffusionModel 
	implements IDiffusionCIR {

	//---------------------------------------------------------------------------------------------
	// fields

	// input
	private double a;
	private double b;
	private double sigma;
		
	//---------------------------------------------------------------------------------------------
	// constructors

	public DiffusionCIR() {
		
		super();
		
		name = "CIR";
		
		muFunction = new IFunctionX<List<Double>, Double>() {

			@Override
			public Double value(List<Double> args) {
				
				// The state sits at index 2 of the argument list when the model is controlled and
				// at index 1 otherwise, which matches the 3 or 2 reported as xdim.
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
			public Double value(List<Double> args) {
				
				double x = args.get(
					isControlled ? 2 : 1).doubleValue();			
				// Math.sqrt returns NaN for a negative x, so the volatility is defined only for
				// non-negative states; at x = 0 it is zero.
				return sigma * Math.sqrt(x);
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
	
		// The superclass records the parameter first. Only the labels k, theta and sigma are
		// copied into local fields, so setting theta to 0.05 makes the drift at x = 0.03 equal to
		// a*0.02.
		super.setParameter(name, value);
		if (name.equals(DiffusionParameter.k.getLabel()))
			a = value;
		else if (name.equals(DiffusionParameter.theta.getLabel()))
			b = value;
		else if (name.equals(DiffusionParameter.sigma.getLabel()))
			sigma = value;
	}
	
	//---------------------------------------------------------------------------------------------

}
