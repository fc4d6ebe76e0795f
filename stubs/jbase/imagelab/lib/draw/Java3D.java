/*
 * Stand-in for the Java3D renderer of jbase.imagelab (served by no registry): a 3-D canvas that
 * draws nothing; the calculator item only keeps it.
 */
package jbase.imagelab.lib.draw;

import jkr.graphics.iLib.draw3d.MyDrawable3D;

public class Java3D implements MyDrawable3D {

}
