package dalnero.iLib.math.algebra.ring;

/**
 * Element of a ring.
 */
public interface IRingElement {

}
