/*
 * Declares a calculator over vectors held as List<Double> and matrices held as List<List<Double>>,
 * with methods named for linear sums, scalar, matrix and element-wise products and divisions, two
 * linseq overloads, sorting, reversing, inversion, transposition, Kronecker products, shifts,
 * differences, determinant, rank, sizes, L1 norms and text output. Every member is an abstract
 * method, so no shared state or call order is fixed here. In most names the suffix mirrors the
 * parameters: lower-case for a List<Double>, upper-case for a nested list and c for a leading
 * scalar. times_AD and times_DB break this by taking D as a List<Double>.
 */
package dalnero.iLib.math.calculator.algebra.matrix.dbl;

import java.util.List;

/**
 * 
 * Interface for calculators for matrices of double elements
 * 
 * 
 */
public interface IMatrixCalculator
{
	
// INSTANCE METHODS

//---------------------------------------------------------------------------------------------------
// ADDITIVE GROUP
	
	/**
	 * @param <E>
	 * @param d0
	 * @param x
	 * @param d1
	 * @param y
	 * @return the linear sum d0*X+d1*Y
	 */
	public abstract <E>
	List<E> linsum(
				double d0, 
				List<E> x, 
				double d1, 
				List<E> y);
	
	/**
	 * Takes two scalars but only one vector, unlike linsum_xy below.
	 */
	public abstract
	List<Double> linsum_x(
				double d0, 
				List<Double> x,
				double d1);
	
	public abstract
	List<Double> linsum_xy(
				double d0, 
				List<Double> x,
				double d1, 
				List<Double> y);
	
	/**
	 * Mixing a vector with a matrix returns a nested list, and linsum_Ax offers the other argument
	 * order.
	 */
	public abstract
	List<List<Double>> linsum_xA(
				double d0, 
				List<Double> x,
				double d1, 
				List<List<Double>> a);
	
	public abstract
	List<List<Double>> linsum_Ax(
				double d0, 
				List<List<Double>> a,
				double d1, 
				List<Double> x);
	
	public abstract
	List<List<Double>> linsum_AB(
				double d0, 
				List<List<Double>> a, 
				double d1, 
				List<List<Double>> b);
	
// MULTIPLICATIVE GROUP
	
	public abstract
	List<Double> times_cx(
				Double d0, 
				List<Double> v);
	
	public abstract
	List<List<Double>> times_cA(
				double d0, 
				List<List<Double>> a);
	
	/**
	 * Declared to return Object, so callers must cast the result to the shape they expect.
	 */
	public abstract
	<E> Object times(
				double d0, 
				List<E> x,
				List<E> y);
	
	/**
	 * Two vectors give a single boxed Double here, while dotProduct_cxy below returns a list from
	 * the same kind of arguments.
	 */
	public abstract
	Double times_cxy(
				double d0, 
				List<Double> x, 
				List<Double> y);
	
	public abstract
	List<Double> times_cAx(
				double d0, 
				List<List<Double>> a, 
				List<Double> x);
	
	/**
	 * The scalar comes last here, unlike times_cAx.
	 */
	public abstract
	List<Double> times_xAc(
				List<Double> x,
				List<List<Double>> a,
				double d);
	
	/**
	 * D is a flat List<Double> while A is nested; times_DB takes the same two kinds of argument in
	 * the opposite order.
	 */
	public abstract 
	List<List<Double>> times_AD(
				List<List<Double>> A, 
				List<Double> D);
	
	public abstract 
	List<List<Double>> times_DB(
				List<Double> D, 
				List<List<Double>> B);
	
	public abstract
	List<List<Double>> times_ABc(
				List<List<Double>> a, 
				List<List<Double>> b, 
				double d);
	
	/**
	 * times_AAT and times_ATA each take one matrix plus a scalar, while times_ABAT and times_ATBA
	 * take two matrices and no scalar.
	 */
	public abstract
	List<List<Double>> times_AAT(
				List<List<Double>> a, 
				double d);
	
	public abstract
	List<List<Double>> times_ATA(
				List<List<Double>> a, 
				double d0);
	
	public abstract
	List<List<Double>> times_ABAT(
				List<List<Double>> a, 
				List<List<Double>> b);
	
	public abstract
	List<List<Double>> times_ATBA(
			List<List<Double>> a, 
			List<List<Double>> b);
	
	public abstract
	Double times_xAy(
				List<Double> x, 
				List<List<Double>> a, 
				List<Double> y);
	
	public abstract
	List<Double> dotProduct_cxy(
				double d,
				List<Double> x,
				List<Double> y);
	
	public abstract
	List<Double> dotDivision_cxy(
				double d,
				List<Double> x,
				List<Double> y);
	
	/**
	 * The boolean rowWise comes before the scalar and is shared with dotDivision_cAx.
	 */
	public abstract
	List<List<Double>> dotProduct_cAx(
				boolean rowWise,
				double d,
				List<List<Double>> A,
				List<Double> x);
	
	public abstract
	List<List<Double>> dotDivision_cAx(
				boolean rowWise,
				double d,
				List<List<Double>> A,
				List<Double> x);
	
	public abstract
	List<List<Double>> dotProduct_cAB(
				double d,
				List<List<Double>> A,
				List<List<Double>> B);
	
	public abstract
	List<List<Double>> dotDivision_cAB(
				double d,
				List<List<Double>> A,
				List<List<Double>> B);
	
	/**
	 * Of the two overloads, this one takes a list eps and an iteration count nIt, and the other
	 * takes six arguments ending in a count n; both return a nested list.
	 */
	public abstract
	List<List<Double>> linseq(
				List<List<Double>> a, 
				List<Double> b, 
				List<Double> eps, 
				int nIt);
	
	public abstract
	List<List<Double>> linseq(
				List<List<Double>> p,
				List<Double> q,
				List<List<Double>> r,
				List<List<Double>> s,
				List<Double> a,
				int n);

	/**
	 * T is independent of E, so E need only be comparable to some type T; the overload below takes
	 * a List<Integer> of columns instead of one index.
	 */
	public abstract
	<T,E extends Comparable<T>> 
	List<List<E>> sortByColumn(List<List<E>> A, 
				int column,
				boolean ascending);
	
	public abstract
	<T,E extends Comparable<T>> 
	List<List<E>> sortByColumn(List<List<E>> A,
			List<Integer> column,
			boolean ascending);

	/**
	 * Takes one flag for each of the two dimensions.
	 */
	public abstract
	List<List<Double>> reverseOrder(List<List<Double>> a,
				boolean firstDim, 
				boolean secondDim);
	
	public abstract
	List<List<Double>> inverse_A(List<List<Double>> a);
	
	public abstract
	<E> List<List<E>> transpose_A(List<List<E>> A);
	
	/**
	 * From two vectors, timesKronecker_xyz returns a flat list and timesKronecker_xyZ a nested
	 * list.
	 */
	public abstract
	List<Double> timesKronecker_xyz(
				List<Double> v,
				List<Double> w);
	
	public abstract
	List<List<Double>> timesKronecker_xyZ(
				List<Double> x,
				List<Double> y);
	
	public abstract
	List<List<Double>> timesKronecker_xA(List<Double> v, List<List<Double>> A);
	
	public abstract
	List<List<Double>> timesKronecker_Ax(List<List<Double>> A, List<Double> v);
	
	public abstract
	List<List<Double>> timesKronecker_AB(List<List<Double>> A, List<List<Double>> B);
	
	/**
	 * Unlike timesKronecker_AB, this returns a flat List<Double> from two matrices.
	 */
	public abstract
	List<Double> sumTimesKronecker_AB(List<List<Double>> A, List<List<Double>> B);
	
	/**
	 * nbCols is an int count, and shiftRight has the same signature.
	 */
	public abstract
	List<Double> shiftLeft(List<Double> x,
				int nbCols);
	
	public abstract
	List<Double> shiftRight(List<Double> x,
				int nbCols);
	
	/**
	 * Each difference family, for vectors, rows and columns, has three overloads: the bare list,
	 * an added int order, and a double scale followed by the order.
	 */
	public abstract
	List<Double> diff_x(List<Double> x);
	
	public abstract
	List<Double> diff_x(List<Double> x,
				int order);
	
	public abstract
	List<Double> diff_x(List<Double> x, 
				double deltaT,
				int order);
	
	public abstract
	List<List<Double>> diffRows_A(List<List<Double>> A);
	
	public abstract
	List<List<Double>> diffRows_A(List<List<Double>> A,
				int order);
	
	public abstract
	List<List<Double>> diffRows_A(List<List<Double>> A, 
				double timeScale,
				int order);
	
	public abstract
	List<List<Double>> diffCols_A(List<List<Double>> A);
	
	public abstract
	List<List<Double>> diffCols_A(List<List<Double>> A,
				int order);
	
	public abstract
	List<List<Double>> diffCols_A(List<List<Double>> A, 
				double timeScale,
				int order);
	
	/**
	 * det_A returns a primitive double and rank_A a primitive int, so neither result can be null.
	 */
	public abstract
	double det_A(List<List<Double>> A);
	
	public abstract
	int rank_A(List<List<Double>> A);
	
	/**
	 * dim returns one int and dims an int array, both for a list of any element type.
	 */
	public abstract
	<E> int dim(List<E> x);
	
	public abstract
	<E> int[] dims(List<E> x);
	
	/**
	 * Both L1 norms return primitive doubles, one taking a vector and one a matrix.
	 */
	public abstract double normL1_x(List<Double> x);

	public abstract double normL1_A(List<List<Double>> A);
	
	public abstract
	String toString(List<Double> x, int precision);
	
	/**
	 * The matrix overload adds an int offset after the precision.
	 */
	public abstract
	String toString(List<List<Double>> a,
				int precision,
				int offset);
}
