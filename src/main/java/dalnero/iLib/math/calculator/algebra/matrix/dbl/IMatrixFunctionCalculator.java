package dalnero.iLib.math.calculator.algebra.matrix.dbl;

import java.util.List;

/**
 * Interface for calculators of functions of matrices of double elements
 */
public interface IMatrixFunctionCalculator
{
	/**
	 * Returns A*x + c for a vector x, or A*X + c for a matrix X, where a vector c is added to
	 * each column and a matrix c element by element; a null c adds nothing.
	 */
	@SuppressWarnings("rawtypes")
	public List linear(List<List<Double>> A, List x, List c);

	/**
	 * Returns the n-th power of the square matrix A; negative powers use the inverse.
	 */
	public List<List<Double>> pow_A(List<List<Double>> A, int n);

	/**
	 * Returns the matrix polynomial sum of x(k)*A^c(k).
	 */
	public List<List<Double>> series(List<List<Double>> A, List<Double> x, List<Integer> c);
}
