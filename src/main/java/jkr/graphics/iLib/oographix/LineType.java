package jkr.graphics.iLib.oographix;

/**
 * How the points of a line are drawn: joined by segments, or each as a circle.
 */
public enum LineType {
	LINE,
	CIRCLE;
}
