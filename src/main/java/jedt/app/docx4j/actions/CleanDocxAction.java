/*
 * Cleans the loaded document in place on CLEAN_DOC. It takes the Docx4jStructure held in its
 * inputs under DOCX_STRUCTURE and has CleanDocx merge nodes of the main document part, then
 * reports and saves.
 */
package jedt.app.docx4j.actions;

import java.awt.event.ActionEvent;

import jedt.action.docx4j.msword.CleanDocx;
import jedt.lib.docx4j.msword.Docx4jStructure;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

public class CleanDocxAction extends UpdateDocxAction {

	private CleanDocx cleanDocx;
	
	public CleanDocxAction() {
		this.name="CLEAN_DOC";
		
		cleanDocx = new CleanDocx();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		Docx4jStructure docx4j = (Docx4jStructure) inputs.get("DOCX_STRUCTURE");
		WordprocessingMLPackage pkg = docx4j.getPkg();
		
		MainDocumentPart doc = pkg.getMainDocumentPart();
		// The main document part is changed in place, so the save that follows writes the merged
		// nodes.
		cleanDocx.mergeNodes(doc);
		
		printToConsole("Document cleaning is complete\n");
		
		this.saveOutputFile();
	}

}
