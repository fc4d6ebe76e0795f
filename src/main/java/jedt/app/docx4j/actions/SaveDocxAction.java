/*
 * Saves the package of the DOCX_STRUCTURE input on SAVE_DOC into FOLDER_PATH under FILE_NAME, or
 * under SAVE_FILE when the SAVE_FILE_SELECT check box is ticked, and prints whether the save
 * succeeded.
 */
package jedt.app.docx4j.actions;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

import jedt.action.docx4j.msword.SaveDocx;
import jedt.lib.docx4j.msword.Docx4jStructure;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;

public class SaveDocxAction extends DocxAction {

	private SaveDocx saveDocx;
	/**
	 * Set again on each save and used for the console message.
	 */
	private String folderPath;
	private String fileName;
	
	
	public SaveDocxAction() {
		this.name="SAVE_DOC";
		
		saveDocx = new SaveDocx();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		this.saveOutputFile();
		
	}
	
	
	protected void saveOutputFile() {
		
		folderPath = (String) this.getParameter("FOLDER_PATH");
		fileName = (String) this.getParameter("FILE_NAME");
		
		JCheckBox chk = (JCheckBox) this.getComponent("SAVE_FILE_SELECT");
		if (chk.isSelected()) fileName = (String) this.getParameter("SAVE_FILE"); 
		
		Docx4jStructure docx4j = (Docx4jStructure) inputs.get("DOCX_STRUCTURE");
		WordprocessingMLPackage pkg = docx4j.getPkg();
		// A null package and a false result from SaveDocx both print the not-saved message. The
		// message joins folder and name with '/' whatever path SaveDocx builds.
		if (pkg != null && saveDocx.saveFile(pkg, folderPath, fileName)) {
			printToConsole("Saved File: " + folderPath + "/" + fileName + "\n");
		} else {
			printToConsole("File was not saved: " + folderPath + "/" + fileName + "\n");
		}
	}
	
}
