package jkr.guibuilder.iLib.component.frame;

/**
 * Marker of objects shown in a custom frame.
 */
public interface ICustomFrame {

}
