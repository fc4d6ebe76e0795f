/*
 * Loads a docx file on LOAD_DOC from FOLDER_PATH joined with FILE_NAME and builds its structure.
 * The structure goes out as the DOCX_STRUCTURE output, and child actions then get it as an input.
 * The structure statistics are printed to the console.
 */
package jedt.app.docx4j.actions;

import java.awt.event.ActionEvent;

import jedt.action.docx4j.msword.LoadDocx;
import jedt.lib.docx4j.msword.Docx4jStructure;

import jkr.core.utils.resolver.PathResolver;

public class LoadDocxAction extends DocxAction {

	private LoadDocx loadDocx;
	
	public LoadDocxAction() {
		this.name="LOAD_DOC";
		
		loadDocx = new LoadDocx();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		String folderPath = (String) this.getParameter("FOLDER_PATH");
		String fileName = (String) this.getParameter("FILE_NAME");
		String filePath = PathResolver.concatPaths(folderPath, fileName );
		
		Docx4jStructure docx4j = loadDocx.loadDocxStructure(filePath);
		docx4j.setStructure();
		
		outputs.put("DOCX_STRUCTURE", docx4j);
		
		this.updateChildActionsInputs();
		
		String out = docx4j.getStructureStats();
		printToConsole(out);
	}

}
