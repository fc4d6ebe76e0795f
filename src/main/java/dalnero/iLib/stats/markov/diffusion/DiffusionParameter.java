package dalnero.iLib.stats.markov.diffusion;

public enum DiffusionParameter {
	dt("dt"),  // duration
	mu("mu"), // drift
	sigma("sigma"), // volatility
	k("k"), // mean reversion
	theta("theta"),  //long-term mean 
	alpha("alpha"), //power component
	x0("x0"); // initial value

	/**
	 * Each label equals its constant's own name.
	 */
	final String label;

	DiffusionParameter(String label){
		this.label= label;
	}

	public String getLabel(){
		return label;
	}
}
