/*
 * End-to-end Swing tests of the report application. start writes report.docx with four Heading1
 * sections, a BOOKMARK_FIELDS bookmark over three key=value paragraphs and a table. It then
 * launches ReportApp.main and dismisses the first dialog that shows. The tests drive components
 * found by item key and id through ApplicationManager: they fill the Options fields, click editor
 * and generator buttons, and check console text or the XML of the saved file. All tests share one
 * running application and one temp folder, so every test that loads sets the options first.
 */
package jedt.app.docx.jeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jkr.core.app.ApplicationFactory;
import jkr.core.app.ApplicationManager;

import org.docx4j.XmlUtils;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.docx4j.openpackaging.parts.WordprocessingML.MainDocumentPart;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportAppTest {

	/**
	 * This value has no leading space; the literals below supply it, as in '<w:p ' + W.
	 */
	static final String W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
	/**
	 * start sets this once a showing JDialog is found, and the first test asserts it.
	 */
	static boolean isLoadedMessageShown;

	/**
	 * The field is static so the BeforeAll method can write report.docx here for every test to
	 * reuse.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		WordprocessingMLPackage pkg = WordprocessingMLPackage.createPackage();
		MainDocumentPart part = pkg.getMainDocumentPart();
		// The four Heading1 paragraphs (Intro, Annex, Figures, End) are the four sections that
		// loading reports and SECTIONS lists.
		part.addStyledParagraphOfText("Heading1", "Intro");
		part.addParagraphOfText("{NAME}");
		// The bookmark starts here and ends in the URL=a=b paragraph, so it spans three
		// paragraphs, including the bare '=' line.
		part.getContent().add(XmlUtils.unmarshalString("<w:p " + W + "><w:bookmarkStart w:id=\"0\" w:name=\"BOOKMARK_FIELDS\"/>"
				+ "<w:r><w:t>KEY1=value1</w:t></w:r></w:p>"));
		part.getContent().add(XmlUtils.unmarshalString("<w:p " + W + "><w:r><w:t>=</w:t></w:r></w:p>"));
		part.getContent().add(XmlUtils.unmarshalString("<w:p " + W + "><w:r><w:t>URL=a=b</w:t></w:r><w:bookmarkEnd w:id=\"0\"/></w:p>"));
		part.addStyledParagraphOfText("Heading1", "Annex");
		part.addParagraphOfText("Annex body");
		part.addStyledParagraphOfText("Heading1", "Figures");
		// The table sits under Figures, so removing that section must also leave no w:tc in the
		// saved file.
		part.getContent().add(XmlUtils.unmarshalString("<w:tbl " + W + "><w:tr><w:tc><w:p><w:r><w:t>cell</w:t></w:r></w:p></w:tc></w:tr></w:tbl>"));
		part.addStyledParagraphOfText("Heading1", "End");
		part.addParagraphOfText("End body");
		pkg.save(dir.resolve("report.docx").toFile());

		// ReportApp.main runs on a separate thread so this one can keep polling for the dialog.
		Thread main = new Thread(() -> ReportApp.main(new String[0]));
		main.start();
		// Polls every 100 ms for up to 300 rounds (about 30 seconds) and stops once a showing
		// dialog has been found.
		for (int i = 0; i < 300 && !isLoadedMessageShown; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					isLoadedMessageShown = true;
					// invokeAndWait runs dispose on the event dispatch thread and returns only
					// after it has run.
					SwingUtilities.invokeAndWait(window::dispose);
				}
			}
		}
		// Waits at most 10 seconds for main to return. The tests then use the windows it left
		// open.
		main.join(10000);
	}

	@AfterAll
	static void stop() {
		// Disposes the top-level frame around the desktop pane, which closes the application the
		// tests shared.
		SwingUtilities.getWindowAncestor(ApplicationFactory.getDesktopPane()).dispose();
	}

	/**
	 * Looks up a component by item key, such as 'Options#OptionsItem', and by component id.
	 */
	static Object component(String item, String id) {
		return ApplicationManager.getApplicationItem(item).getComponent(id);
	}

	/**
	 * A null saveFile clears SAVE_FILE and unticks SAVE_FILE_SELECT; any other value is written
	 * into SAVE_FILE and ticked.
	 */
	static void options(String fileName, String saveFile) {
		((JTextComponent) component("Options#OptionsItem", "FOLDER_PATH")).setText(dir.toString());
		((JTextComponent) component("Options#OptionsItem", "FILE_NAME")).setText(fileName);
		((JTextComponent) component("Options#OptionsItem", "SAVE_FILE")).setText(saveFile == null ? "" : saveFile);
		((AbstractButton) component("Options#OptionsItem", "SAVE_FILE_SELECT")).setSelected(saveFile != null);
	}

	static void click(String item, String id) throws Exception {
		// invokeAndWait returns only after doClick has run on the event thread, so the following
		// lines see its effects.
		SwingUtilities.invokeAndWait(((AbstractButton) component(item, id))::doClick);
	}

	static String text(String item, String id) {
		return ((JTextComponent) component(item, id)).getText();
	}

	/**
	 * Reloads a saved file from the temp folder and marshals its main document part to a string
	 * for pattern checks.
	 */
	static String documentXml(String fileName) throws Exception {
		WordprocessingMLPackage pkg = WordprocessingMLPackage.load(dir.resolve(fileName).toFile());
		return XmlUtils.marshaltoString(pkg.getMainDocumentPart().getJaxbElement(), true, false);
	}

	/**
	 * Returns the titles in the order getAllFrames gives them.
	 */
	static List<String> frameTitles() {
		List<String> titles = new ArrayList<String>();
		for (JInternalFrame frame : ApplicationFactory.getDesktopPane().getAllFrames()) titles.add(frame.getTitle());
		return titles;
	}

	@Test
	void windowShowsEditorAndGeneratorAndTheMenuOpensOptions() throws Exception {
		assertTrue(isLoadedMessageShown);
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(ApplicationFactory.getDesktopPane());
		assertEquals("Report Editor", frame.getTitle());
		assertTrue(frameTitles().contains("Report Editor") && frameTitles().contains("Report Generator"));
		assertFalse(frameTitles().contains("Options"));

		assertEquals("Applications", frame.getJMenuBar().getMenu(0).getText());
		// Item index 2 of the Applications menu opens Options, which is absent before this click.
		SwingUtilities.invokeAndWait(frame.getJMenuBar().getMenu(0).getItem(2)::doClick);
		assertTrue(frameTitles().contains("Options"));
	}

	@Test
	void loadDocPrintsTheStructureStats() throws Exception {
		options("report.docx", null);
		click("Report Editor#EditorItem", "LOAD_DOC");
		String console = text("Report Editor#EditorItem", "CONSOLE");
		// The four sections come from the four Heading1 paragraphs, and the bookmark is listed by
		// name.
		assertTrue(console.contains("Sections: 4"), console);
		assertTrue(console.contains("BOOKMARK_FIELDS"), console);
	}

	@Test
	void saveDocSavesToFileNameOrToSaveFileWhenTicked() throws Exception {
		options("report.docx", null);
		click("Report Editor#EditorItem", "LOAD_DOC");
		((JTextComponent) component("Options#OptionsItem", "FILE_NAME")).setText("copy.docx");
		// With SAVE_FILE_SELECT unticked, the document is written under FILE_NAME, here copy.docx.
		click("Report Editor#EditorItem", "SAVE_DOC");
		assertTrue(documentXml("copy.docx").contains("Annex body"));

		options("report.docx", "other.docx");
		click("Report Editor#EditorItem", "SAVE_DOC");
		assertTrue(documentXml("other.docx").contains("Annex body"));

		// A target inside a folder that does not exist makes the console end with the not-saved
		// message and the full path.
		options("report.docx", "missing/other.docx");
		click("Report Editor#EditorItem", "SAVE_DOC");
		assertTrue(text("Report Editor#EditorItem", "CONSOLE").endsWith("File was not saved: " + dir + "/missing/other.docx\n"));
	}

	@Test
	void cleanAndTagEachSaveTheResult() throws Exception {
		options("report.docx", "clean.docx");
		click("Report Editor#EditorItem", "LOAD_DOC");
		// No SAVE_DOC click follows, yet clean.docx exists, so cleaning writes to the ticked save
		// file itself.
		click("Report Editor#EditorItem", "CLEAN_DOC");
		assertTrue(new File(dir.toFile(), "clean.docx").isFile());

		options("report.docx", "tagged.docx");
		click("Report Editor#EditorItem", "LOAD_DOC");
		click("Report Editor#EditorItem", "TAG_FIELDS");
		// The saved XML must contain an sdt and a tag whose value is NAME, the key of the {NAME}
		// paragraph.
		assertTrue(documentXml("tagged.docx").matches("(?s).*<w:sdt>.*<w:tag w:val=\"NAME\"/>.*"));
	}

	@Test
	void setSectionsRemovesTheSectionsTakenOutOfTheListWithTheirTables() throws Exception {
		options("report.docx", "sections.docx");
		click("Report Editor#EditorItem", "LOAD_DOC");
		// Each heading is on its own line and each line ends with a newline.
		assertEquals("Intro\nAnnex\nFigures\nEnd\n", text("Report Editor#EditorItem", "SECTIONS"));
		((JTextComponent) component("Report Editor#EditorItem", "SECTIONS")).setText("Intro\nEnd\n");
		click("Report Editor#EditorItem", "SET_SECTIONS");
		assertTrue(text("Report Editor#EditorItem", "CONSOLE").contains("Sections:\nAnnex\nFigures\nare removed\n"));
		String xml = documentXml("sections.docx");
		// What remains keeps document order: the Intro section with the name and bookmark lines,
		// then End and its body.
		assertTrue(xml.matches("(?s).*Intro.*NAME.*KEY1=value1.*URL=a=b.*End.*End body.*"), xml);
		assertFalse(xml.contains("Annex") || xml.contains("Figures") || xml.contains("<w:tc"), xml);
	}

	@Test
	void generatorShowsAndWritesTheBookmarkFields() throws Exception {
		options("report.docx", "fields.docx");
		click("Report Editor#EditorItem", "LOAD_DOC");
		// One line per bookmark paragraph, including the bare '=' line.
		assertEquals("KEY1=value1\n=\nURL=a=b\n", text("Report Generator#GeneratorItem", "FIELDS"));

		((JTextComponent) component("Report Generator#GeneratorItem", "FIELDS")).setText("KEY1=changed\n=\nURL=a=b\n");
		click("Report Generator#GeneratorItem", "SET_FIELDS");
		// Reloading fields.docx shows the change reached the file, not only the text area.
		options("fields.docx", null);
		click("Report Editor#EditorItem", "LOAD_DOC");
		assertEquals("KEY1=changed\n=\nURL=a=b\n", text("Report Generator#GeneratorItem", "FIELDS"));
	}
}
