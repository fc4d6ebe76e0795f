/*
 * Builds linear maps, integer powers and power series of matrices on top of the shared
 * MatrixCalculator instance. series calls pow_A once per term, and pow_A starts from an identity
 * made by MatrixStructureCalculator, so each term is a fresh square matrix of A's row count.
 */
package dalnero.lib.math.calculator.algebra.matrix.dbl;

import java.util.List;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixFunctionCalculator;

/**
 * Default calculator of linear maps, powers and power series of matrices.
 */
public class MatrixFunctionCalculator implements IMatrixFunctionCalculator {

	private MatrixCalculator calc = new MatrixCalculator();
	
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List linear(List<List<Double>> A, List x, List c) {
		if(!MatrixCalculator.isMatrix(x)) {
			List<Double> y = calc.times_cAx(1d, A, x);
			return (c == null) ? y : calc.linsum_xy(1d, y, 1d, c);
		}
		List<List<Double>> Y = calc.times_ABc(A, x, 1d);
		if(c == null)
			return Y;
		// A vector c is added to each column of A*X: Y is transposed so linsum_Ax can add c to
		// each row, then transposed back.
		return MatrixCalculator.isMatrix(c) ? calc.linsum_AB(1d, Y, 1d, c) : calc.transpose_A(calc.linsum_Ax(1d, calc.transpose_A(Y), 1d, c));
	}

	@Override
	public List<List<Double>> pow_A(List<List<Double>> A, int n) {
		// For n = -2, B is the inverse and the loop gives I*B*B; n = 0 skips the loop and returns
		// the identity.
		List<List<Double>> B = (n < 0) ? calc.inverse_A(A) : A;
		List<List<Double>> P = new MatrixStructureCalculator().eye(A.size());
		for(int k = 0; k < Math.abs(n); k++) P = calc.times_ABc(P, B, 1d);
		return P;
	}

	@Override
	public List<List<Double>> series(List<List<Double>> A, List<Double> x, List<Integer> c) {
		List<List<Double>> S = new MatrixStructureCalculator().zeros(A.size(), A.size());
		// Adds x(k)*A^c(k) for each k, pairing x and c by index.
		for(int k = 0; k < x.size(); k++) S = calc.linsum_AB(1d, S, x.get(k), pow_A(A, c.get(k)));
		return S;
	}
}
