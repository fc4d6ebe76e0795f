package dalnero.iLib.stats.markov.factory.diffusion.R1.model;

/**
 * Diffusion models by name.
 */
public interface IDiffusionModelLibrary {

	/**
	 * @return a new model, or null for a null or unknown name.
	 */
	public IDiffusionModel getDiffusionModel(String name);
}
