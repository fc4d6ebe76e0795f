package jkr.aspects.help;

/**
 * Object that supports context help.
 */
public interface IContextHelpSupportable {

	/**
	 * Set up the context help mapping (nothing to do when no help file is configured)
	 */
	public void instantiateHelpMapping();
}
