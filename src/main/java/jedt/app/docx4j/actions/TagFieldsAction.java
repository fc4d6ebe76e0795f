/*
 * On TAG_FIELDS, has EditSdtFields tag the custom fields in the main document part of the
 * DOCX_STRUCTURE input, then reports and saves the changed package. It inherits the field helpers
 * of FieldsAction but does not call them itself.
 */
package jedt.app.docx4j.actions;

import java.awt.event.ActionEvent;

import jedt.action.docx4j.msword.EditSdtFields;
import jedt.lib.docx4j.msword.Docx4jStructure;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;

public class TagFieldsAction extends FieldsAction {

	private EditSdtFields editSdtFields;
	
	public TagFieldsAction() {
		
		this.name="TAG_FIELDS";
		
		editSdtFields = new EditSdtFields();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		Docx4jStructure docx4j = (Docx4jStructure) inputs.get("DOCX_STRUCTURE");
		WordprocessingMLPackage pkg = docx4j.getPkg();
		
		MainDocumentPart doc = pkg.getMainDocumentPart();
		editSdtFields.tagFields(doc);
		
		printToConsole("Custom fields have been tagged\n");
		
		this.saveOutputFile();
	}

}
