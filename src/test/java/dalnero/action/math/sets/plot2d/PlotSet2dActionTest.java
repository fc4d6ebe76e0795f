/*
 * Drives the set plot window end to end. It starts the desktop application on the Swing event
 * thread, opens the plot item from the first menu, and plots two constraints through the setX2d
 * field and the PLOT button. The plot helper returns the canvas's only line as two coordinate
 * lists, first coordinates then second. The test checks every point against the constraint it was
 * drawn for.
 */
package dalnero.action.math.sets.plot2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jkr.core.app.ApplicationFactory;
import jkr.core.app.ApplicationManager;
import jkr.core.iApp.IAbstractApplicationItem;
import jkr.graphics.lib.draw2d.Canvas2D;

import org.junit.jupiter.api.Test;

import torralia.finance.jmc.app.JFinance;

class PlotSet2dActionTest {

	@Test
	void plotDrawsTheGridPointsOfTheConstraintAndAReplotReplacesThem() throws Exception {
		// main runs on the event thread and invokeAndWait blocks until it returns, so the frame
		// exists before the desktop pane is looked up.
		SwingUtilities.invokeAndWait(() -> JFinance.main(new String[0]));
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(ApplicationFactory.getDesktopPane());
		try {
			SwingUtilities.invokeAndWait(frame.getJMenuBar().getMenu(0).getItem(1)::doClick);
			IAbstractApplicationItem item = ApplicationManager.getApplicationItem("Set Plot#SetPlotItem");
			assertTrue(item.isVisible());
			List<List<Double>> points = plot(item, "1 - x1^2 - x2^2");
			// For the disk the point count is only checked to lie between 309 and 317, while the
			// half-plane below must give exactly 231.
			assertTrue(points.get(0).size() >= 309 && points.get(0).size() <= 317, "" + points.get(0).size());
			for (int i = 0; i < points.get(0).size(); i++) {
				// The 1e-9 tolerance admits points that lie on the unit circle up to
				// floating-point error.
				assertTrue(Math.pow(points.get(0).get(i), 2) + Math.pow(points.get(1).get(i), 2) <= 1 + 1e-9);
			}

			// The second plot runs on the same item, and plot again requires exactly one line on
			// the canvas, so the new set must replace the disk rather than be added to it.
			points = plot(item, "x1 - x2");
			assertEquals(231, points.get(0).size());
			for (int i = 0; i < points.get(0).size(); i++) {
				assertTrue(points.get(0).get(i) >= points.get(1).get(i) - 1e-9);
			}
		} finally {
			// Disposing in finally closes the window even when an assertion fails.
			frame.dispose();
		}
	}

	static List<List<Double>> plot(IAbstractApplicationItem item, String constraint) throws Exception {
		((JTextComponent) item.getComponent("setX2d")).setText(constraint);
		SwingUtilities.invokeAndWait(((AbstractButton) item.getComponent("PLOT"))::doClick);
		Canvas2D canvas = (Canvas2D) item.getComponent("canvas");
		assertEquals(1, canvas.getLines().size());
		return canvas.getLines().values().iterator().next();
	}
}
