/*
 * Keeps named lines as x and y lists with a draw style, and paints them in blue on a white panel.
 * addLine and removeAll change the two maps, which share line names as keys, and request a
 * repaint. paintComponent then scales all lines together to the joint range of their points.
 */
package jkr.graphics.lib.draw2d;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import jkr.graphics.iLib.draw2d.MyDrawable2D;
import jkr.graphics.iLib.oographix.LineType;

/**
 * Canvas that draws its lines scaled to the range of all their points.
 */
public class Canvas2D extends JPanel implements MyDrawable2D {

	private static final long serialVersionUID = 1L;
	private static final int MARGIN = 20;

	/**
	 * A repeated name replaces the earlier line but keeps its first drawing position.
	 */
	private final Map<String, List<List<Double>>> lines = new LinkedHashMap<String, List<List<Double>>>();
	private final Map<String, LineType> lineTypes = new LinkedHashMap<String, LineType>();

	public Canvas2D() {
		setBackground(Color.WHITE);
	}

	@Override
	public void removeAll() {
		super.removeAll();
		lines.clear();
		lineTypes.clear();
		repaint();
	}

	@Override
	public void addLine(String name, LineType lineType, List<Double> x, List<Double> y) {
		lines.put(name, Arrays.asList(x, y));
		lineTypes.put(name, lineType);
		repaint();
	}

	/**
	 * @return the points of each line by name: its x and y lists
	 */
	public Map<String, List<List<Double>>> getLines() {
		return lines;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Holds minimum x, maximum x, minimum y and maximum y; starting at the opposite extremes
		// lets the first value set both bounds.
		double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
		for (List<List<Double>> line : lines.values()) {
			for (int k = 0; k < 2; k++) {
				for (Double v : line.get(k)) {
					range[2 * k] = Math.min(range[2 * k], v);
					range[2 * k + 1] = Math.max(range[2 * k + 1], v);
				}
			}
		}
		// The 1e-12 floor avoids a division by zero when all x values are equal; each point then
		// lands on the left margin.
		double sx = (getWidth() - 2 * MARGIN) / Math.max(range[1] - range[0], 1e-12);
		double sy = (getHeight() - 2 * MARGIN) / Math.max(range[3] - range[2], 1e-12);
		g.setColor(Color.BLUE);
		for (String name : lines.keySet()) {
			List<Double> x = lines.get(name).get(0), y = lines.get(name).get(1);
			for (int i = 0; i < x.size(); i++) {
				int px = MARGIN + (int) ((x.get(i) - range[0]) * sx);
				int py = getHeight() - MARGIN - (int) ((y.get(i) - range[2]) * sy);
				if (lineTypes.get(name) == LineType.CIRCLE) {
					g.drawOval(px - 3, py - 3, 6, 6);
				} else if (i > 0) {
					// A LINE point draws a segment from the previous point, so the first point
					// draws nothing and a one-point line shows nothing.
					g.drawLine(MARGIN + (int) ((x.get(i - 1) - range[0]) * sx),
							getHeight() - MARGIN - (int) ((y.get(i - 1) - range[2]) * sy), px, py);
				}
			}
		}
	}
}
