/*
 * Declares structural helpers for the same List-based vectors and matrices: building identity,
 * ones and zero arrays, reading and building diagonals, slicing, shape checks, copying, and
 * dropping entries whose parallel List<Boolean> flag marks them missing.
 */
package dalnero.iLib.math.calculator.algebra.matrix.dbl;

import java.util.List;

/**
 * 
 * Interface for calculators for matrix structure
 * 
 */
public interface IMatrixStructureCalculator
{
	// INSTANCE METHODS
	
	public abstract
	List<List<Double>> eye(int nb);
	
	public abstract
	List<Double> ones(int nb);
	
	/**
	 * The two-argument ones and zeros name their sizes w and h.
	 */
	public abstract
	List<List<Double>> ones(int w, int h);
	
	public abstract
	List<Double> zeros(int nb);
	
	public abstract
	List<List<Double>> zeros(int w, int h);

	public abstract
	List<Double> diag_x(List<List<Double>> A);
	
	public abstract
	List<Double> diag_x(List<List<Double>> A, int idx);
	
	public abstract
	List<List<Double>> diag_X(List<Double> x);
	
	/**
	 * The caller chooses the element type E of the returned list; it is not tied to the Double
	 * input.
	 */
	public abstract
	<E> List<E> subList_X(List<List<Double>> A, int minRow,
											int maxRow,
											int minCol,
											int maxCol);
	
	public abstract
	<E> boolean isRectangularMatrix(List<List<E>> A);
	
	public abstract
	<E> boolean isSquareMatrix(List<List<E>> A);
	
	/**
	 * Declared void, so an implementation can act only on the given list or throw.
	 */
	public abstract
	void setMatrixRectangular(List<List<Double>> A);

	<E> List<E> copy_x(List<E> x);
	<E> List<List<E>> copy_X(List<List<E>> A);
	
	public abstract
	List<Double> getNonMissingData(List<Double> x,
				List<Boolean> isMissingData);
	
	public abstract
	List<List<Double>> getNonMissingData(List<List<Double>> A,
				List<List<Boolean>> isMissingData,
				boolean byRow);
	
	/**
	 * Pairs two vectors with their own missing flags and returns a nested list.
	 */
	public abstract
	List<List<Double>> getNonMissingData(List<Double> x,
				List<Double> y,
				List<Boolean> isMissingDataX,
				List<Boolean> isMissingDataY);
	
}
