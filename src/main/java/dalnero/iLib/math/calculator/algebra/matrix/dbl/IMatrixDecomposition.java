package dalnero.iLib.math.calculator.algebra.matrix.dbl;

import java.util.List;

/**
 * Interface for decompositions of matrices of double elements
 */
public interface IMatrixDecomposition
{
	/**
	 * Real eigenvalue with its eigenvector
	 */
	public interface IEigenVectorR {

		public Double getEigenValue();

		public List<Double> getEigenVector();
	}

	/**
	 * Complex eigenvalue with its eigenvector, each given by its real and imaginary parts
	 */
	public interface IEigenVectorZ {

		public Double getEigenValueRe();

		public Double getEigenValueIm();

		public List<Double> getEigenVectorRe();

		public List<Double> getEigenVectorIm();
	}

	/**
	 * Returns the orthogonal projection matrix onto the column space of A.
	 */
	public List<List<Double>> projection(List<List<Double>> A);

	/**
	 * Returns the orthogonal projection of the columns of B onto the column space of A.
	 */
	public List<List<Double>> projection(List<List<Double>> A, List<List<Double>> B);

	/**
	 * Returns the (possibly complex) eigenvalues and eigenvectors of the square matrix M.
	 */
	public List<IEigenVectorZ> eigZ_A(List<List<Double>> M);
}
