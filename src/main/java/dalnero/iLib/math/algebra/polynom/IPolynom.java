package dalnero.iLib.math.algebra.polynom;

/**
 * Polynomial with coefficients of type E.
 */
public interface IPolynom<E> {

}
