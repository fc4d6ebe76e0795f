package jkr.datalink.action.file;

import java.io.File;

import jkr.datalink.iAction.file.IFileAction;

/**
 * Base of the actions on the file folderPath/fileName, read in charsetName (null: the system
 * charset).
 */
public abstract class FileAction implements IFileAction {

	protected String folderPath;
	protected String fileName;
	protected String charsetName;

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		File file = new File(filePath);
		this.folderPath = file.getParent() == null ? "." : file.getParent();
		this.fileName = file.getName();
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}
}
