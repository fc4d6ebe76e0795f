package dalnero.lib.math.calculator.algebra.matrix.dbl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.SingularValueDecomposition;

import jkr.core.utils.converter.TableConverter;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixCalculator;

/**
 * Default calculator for vectors (List<Double>) and matrices (lists of rows, List<List<Double>>).
 * Inverse, determinant and rank use commons-math3 (LU and singular value decompositions).
 */
public class MatrixCalculator implements IMatrixCalculator {

	//-------------------------------------------------------------------------
	// ADDITIVE GROUP

	/**
	 * Vectors and matrices are told apart at run time by their first element; a vector with a
	 * matrix adds the vector to each row.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <E> List<E> linsum(double d0, List<E> x, double d1, List<E> y) {
		boolean mx = isMatrix(x), my = isMatrix(y);
		if(mx && my) return (List<E>) linsum_AB(d0, (List<List<Double>>) x, d1, (List<List<Double>>) y);
		if(mx) return (List<E>) linsum_Ax(d0, (List<List<Double>>) x, d1, (List<Double>) y);
		if(my) return (List<E>) linsum_xA(d0, (List<Double>) x, d1, (List<List<Double>>) y);
		return (List<E>) linsum_xy(d0, (List<Double>) x, d1, (List<Double>) y);
	}

	/** Returns d0*x + d1, element by element. */
	@Override
	public List<Double> linsum_x(double d0, List<Double> x, double d1) {
		double[] a = vec(x);
		for(int i = 0; i < a.length; i++) a[i] = d0*a[i] + d1;
		return list(a);
	}

	@Override
	public List<Double> linsum_xy(double d0, List<Double> x, double d1, List<Double> y) {
		double[] a = vec(x), b = vec(y);
		for(int i = 0; i < a.length; i++) a[i] = d0*a[i] + d1*b[i];
		return list(a);
	}

	/** Returns d0*x + d1*A, with the vector x added to each row of A. */
	@Override
	public List<List<Double>> linsum_xA(double d0, List<Double> x, double d1, List<List<Double>> a) {
		return linsum_Ax(d1, a, d0, x);
	}

	/** Returns d0*A + d1*x, with the vector x added to each row of A. */
	@Override
	public List<List<Double>> linsum_Ax(double d0, List<List<Double>> a, double d1, List<Double> x) {
		double[][] A = mat(a);
		double[] v = vec(x);
		for(double[] Ai : A)
			for(int j = 0; j < Ai.length; j++) Ai[j] = d0*Ai[j] + d1*v[j];
		return list(A);
	}

	@Override
	public List<List<Double>> linsum_AB(double d0, List<List<Double>> a, double d1, List<List<Double>> b) {
		double[][] A = mat(a), B = mat(b);
		for(int i = 0; i < A.length; i++)
			for(int j = 0; j < A[i].length; j++) A[i][j] = d0*A[i][j] + d1*B[i][j];
		return list(A);
	}

	//-------------------------------------------------------------------------
	// MULTIPLICATIVE GROUP

	@Override
	public List<Double> times_cx(Double d0, List<Double> v) {
		return linsum_x(d0, v, 0d);
	}

	@Override
	public List<List<Double>> times_cA(double d0, List<List<Double>> a) {
		double[][] A = mat(a);
		for(double[] Ai : A)
			for(int j = 0; j < Ai.length; j++) Ai[j] *= d0;
		return list(A);
	}

	/**
	 * Returns d0*x'y (a Double) for two vectors, d0*A*x or d0*x'A (a vector) for a matrix and a
	 * vector, and d0*A*B (a matrix) for two matrices.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <E> Object times(double d0, List<E> x, List<E> y) {
		boolean mx = isMatrix(x), my = isMatrix(y);
		if(mx && my) return times_ABc((List<List<Double>>) x, (List<List<Double>>) y, d0);
		if(mx) return times_cAx(d0, (List<List<Double>>) x, (List<Double>) y);
		if(my) return times_xAc((List<Double>) x, (List<List<Double>>) y, d0);
		return times_cxy(d0, (List<Double>) x, (List<Double>) y);
	}

	@Override
	public Double times_cxy(double d0, List<Double> x, List<Double> y) {
		double[] a = vec(x), b = vec(y);
		double s = 0;
		for(int i = 0; i < a.length; i++) s += a[i]*b[i];
		return d0*s;
	}

	@Override
	public List<Double> times_cAx(double d0, List<List<Double>> a, List<Double> x) {
		return column(product(mat(a), d0, column(vec(x))));
	}

	/** Returns d*x'A, a vector with one element per column of A. */
	@Override
	public List<Double> times_xAc(List<Double> x, List<List<Double>> a, double d) {
		return list(product(new double[][] {vec(x)}, d, mat(a))[0]);
	}

	/** Returns A*diag(D). */
	@Override
	public List<List<Double>> times_AD(List<List<Double>> A, List<Double> D) {
		return dotProduct_cAx(false, 1d, A, D);
	}

	/** Returns diag(D)*B. */
	@Override
	public List<List<Double>> times_DB(List<Double> D, List<List<Double>> B) {
		return dotProduct_cAx(true, 1d, B, D);
	}

	@Override
	public List<List<Double>> times_ABc(List<List<Double>> a, List<List<Double>> b, double d) {
		return list(product(mat(a), d, mat(b)));
	}

	/** Returns d*A*A'. */
	@Override
	public List<List<Double>> times_AAT(List<List<Double>> a, double d) {
		double[][] A = mat(a);
		return list(product(A, d, transpose(A)));
	}

	/** Returns d0*A'*A. */
	@Override
	public List<List<Double>> times_ATA(List<List<Double>> a, double d0) {
		double[][] A = mat(a);
		return list(product(transpose(A), d0, A));
	}

	/** Returns A*B*A'. */
	@Override
	public List<List<Double>> times_ABAT(List<List<Double>> a, List<List<Double>> b) {
		double[][] A = mat(a);
		return list(product(product(A, 1, mat(b)), 1, transpose(A)));
	}

	/** Returns A'*B*A. */
	@Override
	public List<List<Double>> times_ATBA(List<List<Double>> a, List<List<Double>> b) {
		double[][] A = mat(a);
		return list(product(product(transpose(A), 1, mat(b)), 1, A));
	}

	/** Returns x'*A*y. */
	@Override
	public Double times_xAy(List<Double> x, List<List<Double>> a, List<Double> y) {
		return times_cxy(1d, times_xAc(x, a, 1d), y);
	}

	/** Returns d*x.*y, element by element. */
	@Override
	public List<Double> dotProduct_cxy(double d, List<Double> x, List<Double> y) {
		double[] a = vec(x), b = vec(y);
		for(int i = 0; i < a.length; i++) a[i] = d*a[i]*b[i];
		return list(a);
	}

	/** Returns d*x./y, element by element. */
	@Override
	public List<Double> dotDivision_cxy(double d, List<Double> x, List<Double> y) {
		double[] a = vec(x), b = vec(y);
		for(int i = 0; i < a.length; i++) a[i] = d*a[i]/b[i];
		return list(a);
	}

	/**
	 * Returns d*A(i,j)*x(i) when rowWise (x scales the rows), else d*A(i,j)*x(j) (x scales the
	 * columns).
	 */
	@Override
	public List<List<Double>> dotProduct_cAx(boolean rowWise, double d, List<List<Double>> A, List<Double> x) {
		return list(scale(rowWise, d, mat(A), vec(x), 1));
	}

	/** Returns d*A(i,j)/x(i) when rowWise, else d*A(i,j)/x(j). */
	@Override
	public List<List<Double>> dotDivision_cAx(boolean rowWise, double d, List<List<Double>> A, List<Double> x) {
		return list(scale(rowWise, d, mat(A), vec(x), -1));
	}

	@Override
	public List<List<Double>> dotProduct_cAB(double d, List<List<Double>> A, List<List<Double>> B) {
		return list(elementwise(d, mat(A), mat(B), 1));
	}

	@Override
	public List<List<Double>> dotDivision_cAB(double d, List<List<Double>> A, List<List<Double>> B) {
		return list(elementwise(d, mat(A), mat(B), -1));
	}

	/**
	 * Runs the recursion x(t+1) = A*x(t) + c from x(0) = x0 for nIt steps and returns the rows
	 * x(0), ..., x(nIt).
	 */
	@Override
	public List<List<Double>> linseq(List<List<Double>> a, List<Double> b, List<Double> eps, int nIt) {
		return linseq(a, b, null, null, eps, nIt);
	}

	/**
	 * Runs the recursion x(t+1) = A*x(t) + B*y(t) + c from x(0) = q for n steps, where y(t) is
	 * row t of Y (the last row once Y runs out), and returns the rows x(0), ..., x(n).
	 */
	@Override
	public List<List<Double>> linseq(List<List<Double>> p, List<Double> q, List<List<Double>> r,
			List<List<Double>> s, List<Double> a, int n) {
		List<List<Double>> X = new ArrayList<List<Double>>();
		List<Double> x = q;
		X.add(x);
		for(int t = 0; t < n; t++) {
			x = times_cAx(1d, p, x);
			if(r != null && s != null && !s.isEmpty())
				x = linsum_xy(1d, x, 1d, times_cAx(1d, r, s.get(Math.min(t, s.size()-1))));
			if(a != null)
				x = linsum_xy(1d, x, 1d, a);
			X.add(x);
		}
		return X;
	}

	@Override
	public <T, E extends Comparable<T>> List<List<E>> sortByColumn(List<List<E>> A, int column, boolean ascending) {
		return sortByColumn(A, Collections.singletonList(column), ascending);
	}

	/**
	 * Sorts the rows by the given columns, the first column first; returns a new list of the same
	 * rows.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T, E extends Comparable<T>> List<List<E>> sortByColumn(List<List<E>> A, List<Integer> column,
			boolean ascending) {
		List<List<E>> B = new ArrayList<List<E>>(A);
		Comparator<List<E>> cmp = (u, v) -> {
			for(int j : column) {
				int c = u.get(j).compareTo((T) v.get(j));
				if(c != 0) return c;
			}
			return 0;
		};
		B.sort(ascending ? cmp : cmp.reversed());
		return B;
	}

	@Override
	public List<List<Double>> reverseOrder(List<List<Double>> a, boolean firstDim, boolean secondDim) {
		List<List<Double>> B = new ArrayList<List<Double>>();
		for(List<Double> ai : a) {
			List<Double> bi = new ArrayList<Double>(ai);
			if(secondDim) Collections.reverse(bi);
			B.add(bi);
		}
		if(firstDim) Collections.reverse(B);
		return B;
	}

	@Override
	public List<List<Double>> inverse_A(List<List<Double>> a) {
		return list(new LUDecomposition(real(a)).getSolver().getInverse().getData());
	}

	/** Rows of unequal length are padded with null. */
	@Override
	public <E> List<List<E>> transpose_A(List<List<E>> A) {
		return TableConverter.transposeList(A);
	}

	/** Returns the Kronecker product of v and w as one list. */
	@Override
	public List<Double> timesKronecker_xyz(List<Double> v, List<Double> w) {
		List<Double> z = new ArrayList<Double>();
		for(List<Double> row : timesKronecker_xyZ(v, w)) z.addAll(row);
		return z;
	}

	/** Returns the outer product x*y'. */
	@Override
	public List<List<Double>> timesKronecker_xyZ(List<Double> x, List<Double> y) {
		return list(kron(column(vec(x)), new double[][] {vec(y)}));
	}

	/** Kronecker product of the column vector v and A. */
	@Override
	public List<List<Double>> timesKronecker_xA(List<Double> v, List<List<Double>> A) {
		return list(kron(column(vec(v)), mat(A)));
	}

	/** Kronecker product of A and the column vector v. */
	@Override
	public List<List<Double>> timesKronecker_Ax(List<List<Double>> A, List<Double> v) {
		return list(kron(mat(A), column(vec(v))));
	}

	@Override
	public List<List<Double>> timesKronecker_AB(List<List<Double>> A, List<List<Double>> B) {
		return list(kron(mat(A), mat(B)));
	}

	/** Returns the sum over rows i of the Kronecker products A(i) x B(i) of the rows. */
	@Override
	public List<Double> sumTimesKronecker_AB(List<List<Double>> A, List<List<Double>> B) {
		List<Double> z = null;
		for(int i = 0; i < A.size(); i++) {
			List<Double> zi = timesKronecker_xyz(A.get(i), B.get(i));
			z = (z == null) ? zi : linsum_xy(1d, z, 1d, zi);
		}
		return z;
	}

	/** Moves the elements nbCols places to the left; the places freed at the end get NaN. */
	@Override
	public List<Double> shiftLeft(List<Double> x, int nbCols) {
		return shiftRight(x, -nbCols);
	}

	/** Moves the elements nbCols places to the right; the places freed at the start get NaN. */
	@Override
	public List<Double> shiftRight(List<Double> x, int nbCols) {
		List<Double> y = new ArrayList<Double>();
		for(int i = 0; i < x.size(); i++) {
			int k = i - nbCols;
			y.add(k >= 0 && k < x.size() ? x.get(k) : Double.NaN);
		}
		return y;
	}

	/** First differences x(i+1) - x(i). */
	@Override
	public List<Double> diff_x(List<Double> x) {
		return diff_x(x, 1d, 1);
	}

	@Override
	public List<Double> diff_x(List<Double> x, int order) {
		return diff_x(x, 1d, order);
	}

	/** Differences of the given order, each divided by deltaT. */
	@Override
	public List<Double> diff_x(List<Double> x, double deltaT, int order) {
		return transpose_A(diffRows_A(transpose_A(Collections.singletonList(x)), deltaT, order)).get(0);
	}

	/** Differences of consecutive rows, A(i+1) - A(i). */
	@Override
	public List<List<Double>> diffRows_A(List<List<Double>> A) {
		return diffRows_A(A, 1d, 1);
	}

	@Override
	public List<List<Double>> diffRows_A(List<List<Double>> A, int order) {
		return diffRows_A(A, 1d, order);
	}

	@Override
	public List<List<Double>> diffRows_A(List<List<Double>> A, double timeScale, int order) {
		List<List<Double>> D = A;
		for(int k = 0; k < order; k++) {
			List<List<Double>> _D = new ArrayList<List<Double>>();
			for(int i = 1; i < D.size(); i++)
				_D.add(linsum_xy(1d/timeScale, D.get(i), -1d/timeScale, D.get(i-1)));
			D = _D;
		}
		return D;
	}

	/** Differences of consecutive columns, A(i,j+1) - A(i,j). */
	@Override
	public List<List<Double>> diffCols_A(List<List<Double>> A) {
		return diffCols_A(A, 1d, 1);
	}

	@Override
	public List<List<Double>> diffCols_A(List<List<Double>> A, int order) {
		return diffCols_A(A, 1d, order);
	}

	@Override
	public List<List<Double>> diffCols_A(List<List<Double>> A, double timeScale, int order) {
		return transpose_A(diffRows_A(transpose_A(A), timeScale, order));
	}

	@Override
	public double det_A(List<List<Double>> A) {
		return new LUDecomposition(real(A)).getDeterminant();
	}

	@Override
	public int rank_A(List<List<Double>> A) {
		return new SingularValueDecomposition(real(A)).getRank();
	}

	/** The number of nested list levels: 1 for a vector, 2 for a matrix. */
	@Override
	public <E> int dim(List<E> x) {
		return dims(x).length;
	}

	/** The sizes of the nested list levels, read along the first elements. */
	@Override
	public <E> int[] dims(List<E> x) {
		List<Integer> d = new ArrayList<Integer>();
		Object o = x;
		while(o instanceof List) {
			d.add(((List<?>) o).size());
			o = ((List<?>) o).isEmpty() ? null : ((List<?>) o).get(0);
		}
		return d.stream().mapToInt(Integer::intValue).toArray();
	}

	@Override
	public double normL1_x(List<Double> x) {
		double s = 0;
		for(double xi : vec(x)) s += Math.abs(xi);
		return s;
	}

	/** The induced L1 norm: the largest absolute column sum. */
	@Override
	public double normL1_A(List<List<Double>> A) {
		double n = 0;
		for(List<Double> col : transpose_A(A)) n = Math.max(n, normL1_x(col));
		return n;
	}

	@Override
	public String toString(List<Double> x, int precision) {
		StringBuilder sb = new StringBuilder();
		for(double xi : vec(x)) sb.append(sb.length() > 0 ? "\t" : "").append(String.format("%." + precision + "f", xi));
		return sb.toString();
	}

	/** One line per row, each indented by offset tabs. */
	@Override
	public String toString(List<List<Double>> a, int precision, int offset) {
		StringBuilder sb = new StringBuilder();
		for(List<Double> ai : a)
			sb.append("\t".repeat(Math.max(0, offset))).append(toString(ai, precision)).append("\n");
		return sb.toString();
	}

	//-------------------------------------------------------------------------
	// conversions and kernels shared with the other calculators

	static boolean isMatrix(List<?> x) {
		return x != null && !x.isEmpty() && x.get(0) instanceof List;
	}

	static double[] vec(List<?> x) {
		double[] a = new double[x.size()];
		for(int i = 0; i < a.length; i++) a[i] = ((Number) x.get(i)).doubleValue();
		return a;
	}

	public static double[][] mat(List<? extends List<?>> A) {
		double[][] a = new double[A.size()][];
		for(int i = 0; i < a.length; i++) a[i] = vec(A.get(i));
		return a;
	}

	static RealMatrix real(List<List<Double>> A) {
		return new Array2DRowRealMatrix(mat(A), false);
	}

	public static List<Double> list(double[] a) {
		List<Double> x = new ArrayList<Double>();
		for(double ai : a) x.add(ai);
		return x;
	}

	public static List<List<Double>> list(double[][] a) {
		List<List<Double>> X = new ArrayList<List<Double>>();
		for(double[] ai : a) X.add(list(ai));
		return X;
	}

	private static double[][] column(double[] x) {
		double[][] a = new double[x.length][1];
		for(int i = 0; i < x.length; i++) a[i][0] = x[i];
		return a;
	}

	private static List<Double> column(double[][] a) {
		List<Double> x = new ArrayList<Double>();
		for(double[] ai : a) x.add(ai[0]);
		return x;
	}

	static double[][] transpose(double[][] a) {
		double[][] b = new double[a.length == 0 ? 0 : a[0].length][a.length];
		for(int i = 0; i < a.length; i++)
			for(int j = 0; j < a[i].length; j++) b[j][i] = a[i][j];
		return b;
	}

	/** Returns d*A*B. */
	static double[][] product(double[][] A, double d, double[][] B) {
		int m = B.length == 0 ? 0 : B[0].length;
		double[][] C = new double[A.length][m];
		for(int i = 0; i < A.length; i++)
			for(int k = 0; k < B.length; k++)
				for(int j = 0; j < m; j++) C[i][j] += d*A[i][k]*B[k][j];
		return C;
	}

	/** Element by element d*A.*B (power 1) or d*A./B (power -1). */
	private static double[][] elementwise(double d, double[][] A, double[][] B, int power) {
		for(int i = 0; i < A.length; i++)
			for(int j = 0; j < A[i].length; j++) A[i][j] = d*A[i][j]*Math.pow(B[i][j], power);
		return A;
	}

	private static double[][] scale(boolean rowWise, double d, double[][] A, double[] x, int power) {
		for(int i = 0; i < A.length; i++)
			for(int j = 0; j < A[i].length; j++) A[i][j] = d*A[i][j]*Math.pow(x[rowWise ? i : j], power);
		return A;
	}

	private static double[][] kron(double[][] A, double[][] B) {
		int p = B.length, q = B.length == 0 ? 0 : B[0].length;
		double[][] C = new double[A.length*p][(A.length == 0 ? 0 : A[0].length)*q];
		for(int i = 0; i < A.length; i++)
			for(int j = 0; j < A[i].length; j++)
				for(int k = 0; k < p; k++)
					for(int l = 0; l < q; l++) C[i*p + k][j*q + l] = A[i][j]*B[k][l];
		return C;
	}
}
