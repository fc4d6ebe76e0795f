/*
 * Checks the matrix calculator on 2 by 2 cases whose answers can be worked out by hand, then the
 * eigen decomposition and projections of MatrixDecomposition. Matrices are lists of rows.
 * assertMatrix checks the row count and then compares entries within 1e-9.
 */
package dalnero.lib.math.calculator.algebra.matrix.dbl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixDecomposition.IEigenVectorZ;

@SuppressWarnings({ "unchecked", "rawtypes" })
class MatrixCalculatorTest {

	private final MatrixCalculator calc = new MatrixCalculator();
	private final List<List<Double>> A = Arrays.asList(Arrays.asList(1d, 2d), Arrays.asList(3d, 4d));

	private static void assertMatrix(double[][] expected, List<List<Double>> actual) {
		assertEquals(expected.length, actual.size());
		for(int i = 0; i < expected.length; i++)
			for(int j = 0; j < expected[i].length; j++) assertEquals(expected[i][j], actual.get(i).get(j), 1e-9);
	}

	/** The calls behind AC.math.M.det, inv, rank, transpose, times, linsum and XXT. */
	@Test
	void matrixAlgebra() {
		// det [[1,2],[3,4]] = 1*4 - 2*3 = -2, so the inverse is [[4,-2],[-3,1]] / -2, as asserted
		// next.
		assertEquals(-2d, calc.det_A(A), 1e-9);
		assertMatrix(new double[][] {{-2, 1}, {1.5, -0.5}}, calc.inverse_A(A));
		assertEquals(2, calc.rank_A(A));
		// The second row is twice the first, so the rank is 1.
		assertEquals(1, calc.rank_A(Arrays.asList(Arrays.asList(1d, 2d), Arrays.asList(2d, 4d))));
		assertMatrix(new double[][] {{1, 3}, {2, 4}}, calc.transpose_A(A));
		assertMatrix(new double[][] {{7, 10}, {15, 22}}, (List<List<Double>>) calc.times(1d, A, A));
		// A matrix times a vector gives a vector, [1+4, 3+8] = [5, 11]. Two vectors give the dot
		// product 1 + 4 = 5.
		assertEquals(Arrays.asList(5d, 11d), calc.times(1d, (List) A, Arrays.asList(1d, 2d)));
		assertEquals(5d, calc.times(1d, Arrays.asList(1d, 2d), Arrays.asList(1d, 2d)));
		// 2A + 1A = 3A.
		assertMatrix(new double[][] {{3, 6}, {9, 12}}, calc.linsum(2d, A, 1d, A));
		assertEquals(Arrays.asList(-1d, 0d), calc.linsum(1d, Arrays.asList(1d, 2d), -1d, Arrays.asList(2d, 2d)));
		// A times its transpose: [1,2].[1,2] = 5, [1,2].[3,4] = 11 and [3,4].[3,4] = 25.
		assertMatrix(new double[][] {{5, 11}, {11, 25}}, calc.times_AAT(A, 1d));
		// With true, row i of A is scaled by entry i of the vector: [1,2]*1 and [3,4]*2.
		assertMatrix(new double[][] {{1, 2}, {6, 8}}, calc.dotProduct_cAx(true, 1d, A, Arrays.asList(1d, 2d)));
	}

	/** The calls behind AC.math.M.eig and project. */
	@Test
	void eigenvaluesAndProjection() {
		// R turns the plane by a quarter turn, so its eigenvalues are +i and -i and each
		// eigenvector is stored as a real part and an imaginary part.
		List<List<Double>> R = Arrays.asList(Arrays.asList(0d, -1d), Arrays.asList(1d, 0d));
		List<IEigenVectorZ> eigs = new MatrixDecomposition().eigZ_A(R);
		assertEquals(2, eigs.size());
		for(IEigenVectorZ e : eigs) {
			assertEquals(0d, e.getEigenValueRe(), 1e-9);
			assertEquals(1d, Math.abs(e.getEigenValueIm()), 1e-9);
			// R*w = lambda*w for w = u + iv and lambda = a + ib: R*u = a*u - b*v and R*v = b*u + a*v
			List<Double> u = e.getEigenVectorRe(), v = e.getEigenVectorIm();
			double a = e.getEigenValueRe(), b = e.getEigenValueIm();
			assertMatrix(new double[][] {MatrixCalculator.vec(calc.linsum_xy(a, u, -b, v))}, Arrays.asList(calc.times_cAx(1d, R, u)));
			assertMatrix(new double[][] {MatrixCalculator.vec(calc.linsum_xy(b, u, a, v))}, Arrays.asList(calc.times_cAx(1d, R, v)));
			// A zero eigenvector would satisfy both equations above, so this requires it to have
			// nonzero length.
			assertTrue(calc.times_cxy(1d, u, u) + calc.times_cxy(1d, v, v) > 0.5);
		}
		// The imaginary parts are +1 and -1, so their product is -1.
		assertEquals(-1d, eigs.get(0).getEigenValueIm() * eigs.get(1).getEigenValueIm(), 1e-9);
		List<List<Double>> X = Arrays.asList(Arrays.asList(1d), Arrays.asList(1d));
		MatrixDecomposition dec = new MatrixDecomposition();
		// Projection onto the column [1, 1]: X (X'X)^-1 X' = [[1,1],[1,1]] / 2.
		assertMatrix(new double[][] {{0.5, 0.5}, {0.5, 0.5}}, dec.projection(X));
		// Projecting [1, 2] onto [1, 1] gives its mean, 1.5, in each entry.
		assertMatrix(new double[][] {{1.5}, {1.5}}, dec.projection(X, Arrays.asList(Arrays.asList(1d), Arrays.asList(2d))));
	}
}
