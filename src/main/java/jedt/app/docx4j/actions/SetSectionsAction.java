package jedt.app.docx4j.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;

import jedt.action.docx4j.msword.EditDocx;
import jedt.lib.docx4j.msword.Docx4jSection;
import jedt.lib.docx4j.msword.Docx4jStructure;

/**
 * Lists the headings of the loaded document's sections in the text area SECTIONS, one a line, and
 * removes every section whose line the user has taken out (is not selected), then saves.
 */
public class SetSectionsAction extends UpdateDocxAction {

	private EditDocx editDocx;
	
	public SetSectionsAction() {
		
		this.name="SET_SECTIONS";
	
		editDocx = new EditDocx();
	}
	
	@Override
	public void addInput(String name, Object value) {
		super.addInput(name, value);
		if (name.equals("DOCX_STRUCTURE")) {
			StringBuilder lines = new StringBuilder();
			for (Docx4jSection section : ((Docx4jStructure) value).getSections()) {
				lines.append(section.getText() + "\n");
			}
			((JTextArea) getComponent("SECTIONS")).setText(lines.toString());
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		Docx4jStructure docx4j = (Docx4jStructure) inputs.get("DOCX_STRUCTURE");
		List<Docx4jSection> sections = docx4j.getSections();
		
		// A section stays selected while its heading line is still in SECTIONS.
		List<String> lines = new ArrayList<String>(Arrays.asList(((String) getParameter("SECTIONS")).split("\n", -1)));
		for (Docx4jSection section : sections) section.setSelected(lines.remove(section.getText()));
		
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
