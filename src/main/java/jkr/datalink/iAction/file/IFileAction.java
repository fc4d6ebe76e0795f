package jkr.datalink.iAction.file;

/**
 * Action on a file given by its folder path and file name, read in a charset.
 */
public interface IFileAction {

	public void setFolderPath(String folderPath);

	public void setFileName(String fileName);

	/**
	 * Set folder path and file name from a full file path
	 */
	public void setFilePath(String filePath);

	/**
	 * Charset of text files; null means the system charset
	 */
	public void setCharsetName(String charsetName);
}
