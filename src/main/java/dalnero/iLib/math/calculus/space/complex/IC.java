package dalnero.iLib.math.calculus.space.complex;

/**
 * Field of complex numbers of type T. Complex vectors and matrices keep the field they are
 * defined over.
 */
public interface IC<T> {

}
