/*
 * Runs the OLS regression window end to end on generated data. Thirty rows of x1, y and x2, with y
 * close to 1 + 2*x1 - x2, are written to a CSV, loaded through FILE_PATH and LOAD_DATA, and fitted
 * with RUN_OLS. The checks read the tabbed result tables: the tab titles, the coefficient column
 * of the output table, the shape of the residual table and the R2 entry of the stats table. The
 * helpers titles, table and columns read a JTabbedPane whose tabs are scroll panes wrapping
 * tables.
 */
package dalnero.action.stats.regression.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jkr.core.app.ApplicationFactory;
import jkr.core.app.ApplicationManager;
import jkr.core.iApp.IAbstractApplicationItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import torralia.finance.jmc.app.JFinance;

class RunOLSActionTest {

	@TempDir
	Path dir;

	@Test
	void runOlsOnALoadedCsvShowsTheOutputResidualAndStatsTables() throws Exception {
		List<String> lines = new ArrayList<String>();
		// The response y sits between the regressors here, yet the residual table below lists x1,
		// x2 and then y.
		lines.add("x1,y,x2");
		// Seed 1 fixes the data, so the 0.02 slope tolerance and the R2 bound give the same result
		// on every run.
		Random random = new Random(1);
		for (int i = 0; i < 30; i++) {
			double x1 = random.nextDouble() * 10, x2 = random.nextDouble() * 5;
			// Noise with standard deviation 0.01 keeps the fitted coefficients near 1, 2 and -1,
			// and R2 above 0.999.
			lines.add(x1 + "," + (1 + 2 * x1 - x2 + 0.01 * random.nextGaussian()) + "," + x2);
		}
		Path csv = Files.write(dir.resolve("sample.csv"), lines);

		SwingUtilities.invokeAndWait(() -> JFinance.main(new String[0]));
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(ApplicationFactory.getDesktopPane());
		try {
			SwingUtilities.invokeAndWait(frame.getJMenuBar().getMenu(0).getItem(2)::doClick);
			IAbstractApplicationItem item = ApplicationManager.getApplicationItem("OLS Regression#InputItem");
			((JTextComponent) item.getComponent("FILE_PATH")).setText(csv.toString());
			SwingUtilities.invokeAndWait(((AbstractButton) item.getComponent("LOAD_DATA"))::doClick);
			SwingUtilities.invokeAndWait(((AbstractButton) item.getComponent("RUN_OLS"))::doClick);

			JTabbedPane tables = (JTabbedPane) item.getComponent("olsTables");
			assertEquals("[output, (X;y;yhat;res), XX, XXinv, stats]", titles(tables).toString());
			JTable output = table(tables, "output");
			assertEquals("[X, slope, stdev, t-stats]", columns(output).toString());
			// The output rows are the intercept, x1 and x2, matching the coefficients used to
			// build y.
			double[] slope = {1, 2, -1};
			for (int i = 0; i < 3; i++) {
				// Column 1 holds the slope. The cast requires it to be stored as a Double.
				assertEquals(slope[i], (Double) output.getValueAt(i, 1), 0.02);
			}
			JTable residuals = table(tables, "(X;y;yhat;res)");
			assertEquals("[x1, x2, y, yhat, res]", columns(residuals).toString());
			assertEquals(30, residuals.getRowCount());
			JTable stats = table(tables, "stats");
			assertEquals("R2", stats.getValueAt(1, 0));
			// Unlike the slopes, stats values are stored as strings and must be parsed.
			assertTrue(Double.parseDouble((String) stats.getValueAt(1, 1)) > 0.999);
		} finally {
			frame.dispose();
		}
	}

	static List<String> titles(JTabbedPane tables) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tables.getTabCount(); i++) titles.add(tables.getTitleAt(i));
		return titles;
	}

	static JTable table(JTabbedPane tables, String title) {
		// For a missing title indexOfTab returns -1 and getComponentAt throws, so a renamed tab
		// fails the test here.
		return (JTable) ((JScrollPane) tables.getComponentAt(tables.indexOfTab(title))).getViewport().getView();
	}

	static List<String> columns(JTable table) {
		List<String> names = new ArrayList<String>();
		for (int j = 0; j < table.getColumnCount(); j++) names.add(table.getColumnName(j));
		return names;
	}
}
