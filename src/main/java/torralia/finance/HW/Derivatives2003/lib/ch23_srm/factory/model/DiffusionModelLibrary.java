/*
 * Extends the base library's lookup by key: when the superclass returns null for a key, this
 * returns a new CIR, Ho-Lee or Vasicek instance instead.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.factory.model;

import dalnero.iLib.stats.markov.factory.diffusion.R1.model.IDiffusionModel;

public class DiffusionModelLibrary extends
	dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModelLibrary {

	// constants
	
	public static final String KEY_VASICEK = "Vasicek";
	public static final String KEY_CIR = "CIR";	
	public static final String KEY_HOLEE = "Ho-Lee";
	public static final String KEY_HW = "Hull-White";
		
	//---------------------------------------------------------------------------------------------

	@Override
	public IDiffusionModel getDiffusionModel(String key) {
		
		// A null key returns null before the superclass is asked. A matching key yields a fresh
		// instance on each call, and a key that neither this class nor the superclass matches
		// returns null.
		if (key == null)
			return null;
		
		// method in super class
		IDiffusionModel model = super.getDiffusionModel(key);
		
		// add other diffusion models
		if (model == null) {
			
			if (key.equals(KEY_CIR)) {
			
				model = new DiffusionCIR();
			
			} else if (key.equals(KEY_HOLEE)) {
				
				model = new DiffusionHoLee();
				
			} else if (key.equals(KEY_VASICEK)) {
				
				model = new DiffusionVasicek();
			} 
		}
		
		return model;
	}

}
