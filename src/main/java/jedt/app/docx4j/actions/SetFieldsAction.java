package jedt.app.docx4j.actions;

import java.awt.event.ActionEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTextArea;

/**
 * The Report Generator's action: shows the key=value lines of bookmark BOOKMARK_FIELDS in the text
 * area FIELDS when a document is loaded, and writes the edited lines back, then saves.
 */
public class SetFieldsAction extends FieldsAction {

	public SetFieldsAction() {
		this.name = "SET_FIELDS";
	}

	@Override
	public void addInput(String name, Object value) {
		super.addInput(name, value);
		if (name.equals("DOCX_STRUCTURE")) {
			StringBuilder lines = new StringBuilder();
			Map<String, String> fields = loadFields();
			for (String key : fields.keySet()) {
				lines.append(key + "=" + fields.get(key) + "\n");
			}
			((JTextArea) getComponent("FIELDS")).setText(lines.toString());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String line : ((String) getParameter("FIELDS")).split("\n")) {
			if (line.contains("=")) {
				String[] pair = line.split("=", 2);
				fields.put(pair[0], pair[1]);
			}
		}
		setFields(fields);
		printToConsole("Fields are set\n");
		saveOutputFile();
	}
}
