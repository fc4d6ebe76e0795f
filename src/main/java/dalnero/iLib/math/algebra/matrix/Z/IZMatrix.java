package dalnero.iLib.math.algebra.matrix.Z;

import java.util.List;

/**
 * Matrix over a complex field with elements of type T, held as rows.
 */
public interface IZMatrix<T> {

	public void setMatrixComplex(List<List<T>> Z);

	public List<List<T>> getMatrixComplex();
}
