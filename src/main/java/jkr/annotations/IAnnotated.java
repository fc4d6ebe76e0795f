package jkr.annotations;

/**
 * Marker of classes whose annotations are read by the aspects.
 */
public interface IAnnotated {

}
