package jedt.app.docx4j.actions;

import java.awt.event.ActionEvent;
import java.util.List;

import jedt.action.docx4j.msword.EditDocx;
import jedt.lib.docx4j.msword.Docx4jSection;
import jedt.lib.docx4j.msword.Docx4jStructure;

/**
 * Removes every section that is not selected, then saves.
 */
public class SetSectionsAction extends UpdateDocxAction {

	private EditDocx editDocx;
	
	public SetSectionsAction() {
		
		this.name="SET_SECTIONS";
	
		editDocx = new EditDocx();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		Docx4jStructure docx4j = (Docx4jStructure) inputs.get("DOCX_STRUCTURE");
		List<Docx4jSection> sections = docx4j.getSections();
		
		StringBuilder out = new StringBuilder();
		// The removed sections' texts are listed between these two lines. If none is removed, only
		// the two lines are printed.
		out.append("Sections:\n");
		
		for (Docx4jSection section : sections) {
			
			if (!section.isSelected()) {
				editDocx.removeSection(section);
				out.append(section.getText() + "\n");
			}
		}
		out.append("are removed\n");
		
		printToConsole(out.toString());
		
		this.saveOutputFile();
	}

	
}
