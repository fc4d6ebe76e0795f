package jkr.aspects;

import jkr.core.iApp.IAbstractApplicationConfiguration;

/**
 * Object configured by an application configuration.
 */
public interface IConfigurable {

	/**
	 * Set the configuration; null when the application has none
	 */
	public void setApplicationConfiguration(IAbstractApplicationConfiguration applicationConfiguration);
}
