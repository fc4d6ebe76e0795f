package jkr.core.iApp;

/**
 * buildApplication hands the last bean of this type in the context to the application. With none,
 * null is passed.
 */
public interface IAbstractApplicationConfiguration {

	/**
	 * @return the contextHelpConfigFilePath
	 */
	public String getContextHelpConfigFilePath();

	/**
	 * @param contextHelpConfigFilePath the contextHelpConfigFilePath to set
	 */
	public void setContextHelpConfigFilePath(String contextHelpConfigFilePath);

	/**
	 * @return the contextComponentConfigFilePath
	 */
	public String getContextComponentConfigFilePath();
	
	/**
	 * @param filePath the contextComponentConfigFilePath to set
	 */
	public void setContextComponentConfigFilePath(String filePath);
}
