package dalnero.iLib.math.algebra.matrix.Z;

import java.util.List;

/**
 * Vector over a complex field with elements of type T.
 */
public interface IZVector<T> {

	public void setVectorComplex(List<T> z);

	public List<T> getVectorComplex();
}
