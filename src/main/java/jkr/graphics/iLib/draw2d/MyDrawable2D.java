package jkr.graphics.iLib.draw2d;

import java.util.List;

import jkr.graphics.iLib.oographix.LineType;

/**
 * Drawing canvas of two-dimensional lines.
 */
public interface MyDrawable2D {

	/**
	 * Remove all lines
	 */
	public void removeAll();

	/**
	 * Add a line of points (x.get(i), y.get(i)), drawn as lineType
	 */
	public void addLine(String name, LineType lineType, List<Double> x, List<Double> y);
}
