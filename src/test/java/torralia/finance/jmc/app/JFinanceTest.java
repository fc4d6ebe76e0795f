/*
 * Starts the JFinance window once for the class and drives its console through Swing components
 * looked up by id, setting text fields, clicking buttons and reading the output area and the data
 * view tables. All tests share that one application, so each test sets the fields it depends on,
 * such as addTypeOutput, instead of relying on earlier tests.
 */
package torralia.finance.jmc.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jkr.core.app.ApplicationFactory;
import jkr.core.app.ApplicationManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JFinanceTest {

	/**
	 * Key under which ApplicationManager holds the console item whose components the helpers read.
	 */
	static final String CONSOLE = "Console#JFinanceConsoleItem";

	/**
	 * Static, so one folder serves all tests of the class.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// main runs on the event thread and invokeAndWait returns after it, so the frame exists
		// before any test.
		SwingUtilities.invokeAndWait(() -> JFinance.main(new String[0]));
	}

	@AfterAll
	static void stop() {
		// Disposes the frame that holds the desktop pane, closing the window opened in start.
		SwingUtilities.getWindowAncestor(ApplicationFactory.getDesktopPane()).dispose();
	}

	static Object component(String id) {
		return ApplicationManager.getApplicationItem(CONSOLE).getComponent(id);
	}

	static void setText(String id, String text) {
		((JTextComponent) component(id)).setText(text);
	}

	/**
	 * Replaces the code, clicks RUN and returns the output area's text.
	 */
	static String run(String code) throws Exception {
		setText("codeArea", code);
		click("RUN");
		return ((JTextComponent) component("execOutputArea")).getText();
	}

	static void click(String id) throws Exception {
		// doClick runs the button's action listeners on the event thread, and invokeAndWait
		// returns after them, so output read next reflects the click.
		SwingUtilities.invokeAndWait(((AbstractButton) component(id))::doClick);
	}

	static Object dataView(String variable) {
		JTabbedPane tables = (JTabbedPane) ApplicationManager.getApplicationItem("Console#ViewDataItem").getComponent("variableTables");
		// indexOfTab gives −1 when no tab bears the variable's name, and getComponentAt then
		// throws.
		JTable table = (JTable) ((JScrollPane) tables.getComponentAt(tables.indexOfTab(variable))).getViewport().getView();
		// The variable's value sits in the first cell.
		return table.getValueAt(0, 0);
	}

	@Test
	void windowOpensWithTheConsoleFrame() {
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(ApplicationFactory.getDesktopPane());
		assertEquals("JFinance", frame.getTitle());
		JInternalFrame[] frames = ApplicationFactory.getDesktopPane().getAllFrames();
		assertEquals(1, frames.length);
		assertEquals("Console", frames[0].getTitle());
	}

	@Test
	void runShowsTheVariablesWithTypesToNumDigitsAndInTheDataView() throws Exception {
		setText("addTypeOutput", "1");
		setText("numDigits", "3");
		String out = run("'a' = 2; 'b' = 'a'*3 + 1; 'c' = 1/3;");
		// With 3 digits, 1/3 shows as 0.333 while 2 and 7 show without decimals.
		assertEquals("a = 2 [Double]\nb = 7 [Double]\nc = 0.333 [Double]\n", out);
		assertEquals(7.0, dataView("b"));

		setText("addTypeOutput", "0");
		// With addTypeOutput 0 the type suffixes are dropped.
		assertEquals("a = 2\nb = 7\nc = 0.333\n", run("'a' = 2; 'b' = 'a'*3 + 1; 'c' = 1/3;"));
	}

	@Test
	void loadReadsTheCodeFileAndRunRunsIt() throws Exception {
		Path file = Files.write(dir.resolve("code.jmc"), "'x' = 4;\n'y' = 'x'^2;\n".getBytes());
		setText("codeFilePath", file.toString());
		setText("codeArea", "");
		click("LOAD");
		// LOAD replaces the code area with the file's text.
		assertEquals("'x' = 4;\n'y' = 'x'^2;\n", ((JTextComponent) component("codeArea")).getText());
		setText("addTypeOutput", "0");
		click("RUN");
		assertTrue(((JTextComponent) component("execOutputArea")).getText().contains("y = 16"));
	}

	@Test
	void movingTheControlSliderPinsTheVariableAndRerunsTheCode() throws Exception {
		setText("addTypeOutput", "0");
		run("'a' = 1; 'b' = 2; 'c' = 'a' + 10*'b'; _CONTROL(VARS('a', 'b'), [0, 0], [10, 5]);");
		JComboBox<?> box = (JComboBox<?>) component("variableBox");
		assertEquals(2, box.getItemCount());
		assertEquals("a", box.getSelectedItem());
		JSlider slider = (JSlider) component("variableSlider");
		// The rerun follows the mouse release, so after the value is set each mouse listener gets
		// a synthetic release event on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			slider.setValue(25);
			MouseEvent release = new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false);
			for (MouseListener l : slider.getMouseListeners()) l.mouseReleased(release);
		});
		String out = ((JTextComponent) component("execOutputArea")).getText();
		// Slider position 25 gives a = 2.5, and c = 2.5 + 10 × 2 = 22.5.
		assertTrue(out.contains("a = 2.5\n") && out.contains("c = 22.5\n"), out);
		assertEquals(22.5, dataView("c"));
	}

	@Test
	void setAndFinanceFunctionsRunFromTheConsole() throws Exception {
		setText("addTypeOutput", "0");
		setText("numDigits", "4");
		String out = run("'S' = RN(0, 20, 3);\n'd0' = DATE(\"01/01/2020\"); 'd1' = DATE(\"31/12/2020\");\n"
				+ "'cf' = CASHFLOW(['d0' => -100, 'd1' => 110]);\n'D' = DISCOUNTS(['d0' => 0.05, 'd1' => 0.05], ['d0', 'd1']);\n"
				+ "'npv' = NPV('cf', 'D');");
		// RN(0, 20, 3) gives three points, 0, 10 and 20, each in its own list; npv = −100 + 110 /
		// 1.05 ≈ 4.7619 at 4 digits.
		assertTrue(out.contains("S = [[0.0], [10.0], [20.0]]\n") && out.contains("npv = 4.7619\n"), out);
	}

	@Test
	void anErrorShowsTheParserMessageAndTheNextRunWorks() throws Exception {
		setText("addTypeOutput", "0");
		assertTrue(run("'x' = NOSUCHF(1);").contains("Unknown function NOSUCHF"));
		// The earlier error is not carried over: the next run shows only x.
		assertEquals("x = 1\n", run("'x' = 1;"));
	}
}
