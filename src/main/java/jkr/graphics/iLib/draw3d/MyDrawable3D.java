package jkr.graphics.iLib.draw3d;

/**
 * Drawing canvas of three-dimensional graphics.
 */
public interface MyDrawable3D {

}
