package dalnero.iLib.math.algebra.ring;

/**
 * Ring whose elements are of type T.
 */
public interface IRing<T> {

}
