package jedt.app.docx4j.actions;

import javax.swing.JTextArea;

import jkr.core.app.AbstractApplicationAction;

/**
 * Base of the report editor actions.
 */
public abstract class DocxAction extends AbstractApplicationAction {

	/**
	 * Appends to the text area CONSOLE of a linked item, else prints to System.out.
	 */
	protected void printToConsole(String text) {
		Object console = getComponent("CONSOLE");
		if (console instanceof JTextArea) {
			((JTextArea) console).append(text);
		} else {
			System.out.print(text);
		}
	}
}
