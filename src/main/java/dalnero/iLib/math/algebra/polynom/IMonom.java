package dalnero.iLib.math.algebra.polynom;

/**
 * Monomial with a coefficient of type E.
 */
public interface IMonom<E> {

}
