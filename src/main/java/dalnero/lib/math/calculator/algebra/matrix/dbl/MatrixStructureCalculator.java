package dalnero.lib.math.calculator.algebra.matrix.dbl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dalnero.iLib.math.calculator.algebra.matrix.dbl.IMatrixStructureCalculator;

/**
 * Default calculator for the structure of matrices held as lists of rows.
 */
public class MatrixStructureCalculator implements IMatrixStructureCalculator {

	@Override
	public List<List<Double>> eye(int nb) {
		List<List<Double>> I = zeros(nb, nb);
		for(int i = 0; i < nb; i++) I.get(i).set(i, 1d);
		return I;
	}

	@Override
	public List<Double> ones(int nb) {
		return new ArrayList<Double>(Collections.nCopies(nb, 1d));
	}

	/** A matrix of h rows and w columns of ones. */
	@Override
	public List<List<Double>> ones(int w, int h) {
		return fill(w, h, 1d);
	}

	@Override
	public List<Double> zeros(int nb) {
		return new ArrayList<Double>(Collections.nCopies(nb, 0d));
	}

	/** A matrix of h rows and w columns of zeros. */
	@Override
	public List<List<Double>> zeros(int w, int h) {
		return fill(w, h, 0d);
	}

	@Override
	public List<Double> diag_x(List<List<Double>> A) {
		return diag_x(A, 0);
	}

	/** The diagonal A(i,i+idx): idx > 0 above the main diagonal, idx < 0 below it. */
	@Override
	public List<Double> diag_x(List<List<Double>> A, int idx) {
		List<Double> d = new ArrayList<Double>();
		for(int i = Math.max(0, -idx); i < A.size() && i + idx < A.get(i).size(); i++)
			d.add(A.get(i).get(i + idx));
		return d;
	}

	@Override
	public List<List<Double>> diag_X(List<Double> x) {
		List<List<Double>> D = zeros(x.size(), x.size());
		for(int i = 0; i < x.size(); i++) D.get(i).set(i, x.get(i));
		return D;
	}

	/** The block of rows minRow..maxRow and columns minCol..maxCol (zero-based, ends included). */
	@Override
	@SuppressWarnings("unchecked")
	public <E> List<E> subList_X(List<List<Double>> A, int minRow, int maxRow, int minCol, int maxCol) {
		List<List<Double>> B = new ArrayList<List<Double>>();
		for(List<Double> Ai : A.subList(minRow, maxRow + 1))
			B.add(new ArrayList<Double>(Ai.subList(minCol, maxCol + 1)));
		return (List<E>) B;
	}

	@Override
	public <E> boolean isRectangularMatrix(List<List<E>> A) {
		for(List<E> Ai : A)
			if(Ai == null || Ai.size() != A.get(0).size()) return false;
		return true;
	}

	@Override
	public <E> boolean isSquareMatrix(List<List<E>> A) {
		return isRectangularMatrix(A) && (A.isEmpty() || A.get(0).size() == A.size());
	}

	/** Pads the shorter rows of A with NaN up to the longest row. */
	@Override
	public void setMatrixRectangular(List<List<Double>> A) {
		int m = 0;
		for(List<Double> Ai : A) m = Math.max(m, Ai.size());
		for(List<Double> Ai : A)
			while(Ai.size() < m) Ai.add(Double.NaN);
	}

	@Override
	public <E> List<E> copy_x(List<E> x) {
		return new ArrayList<E>(x);
	}

	@Override
	public <E> List<List<E>> copy_X(List<List<E>> A) {
		List<List<E>> B = new ArrayList<List<E>>();
		for(List<E> Ai : A) B.add(new ArrayList<E>(Ai));
		return B;
	}

	@Override
	public List<Double> getNonMissingData(List<Double> x, List<Boolean> isMissingData) {
		List<Double> y = new ArrayList<Double>();
		for(int i = 0; i < x.size(); i++)
			if(!isMissingData.get(i)) y.add(x.get(i));
		return y;
	}

	/** Drops the rows (byRow) or else the columns of A that hold any missing element. */
	@Override
	public List<List<Double>> getNonMissingData(List<List<Double>> A, List<List<Boolean>> isMissingData, boolean byRow) {
		if(!byRow) {
			MatrixCalculator calc = new MatrixCalculator();
			return calc.transpose_A(getNonMissingData(calc.transpose_A(A), calc.transpose_A(isMissingData), true));
		}
		List<List<Double>> B = new ArrayList<List<Double>>();
		for(int i = 0; i < A.size(); i++)
			if(!isMissingData.get(i).contains(true)) B.add(A.get(i));
		return B;
	}

	/** Keeps the pairs (x(i), y(i)) where neither is missing; returns the two filtered lists. */
	@Override
	public List<List<Double>> getNonMissingData(List<Double> x, List<Double> y, List<Boolean> isMissingDataX,
			List<Boolean> isMissingDataY) {
		List<Boolean> isMissing = new ArrayList<Boolean>();
		for(int i = 0; i < x.size(); i++) isMissing.add(isMissingDataX.get(i) || isMissingDataY.get(i));
		List<List<Double>> xy = new ArrayList<List<Double>>();
		xy.add(getNonMissingData(x, isMissing));
		xy.add(getNonMissingData(y, isMissing));
		return xy;
	}

	private List<List<Double>> fill(int w, int h, double value) {
		List<List<Double>> A = new ArrayList<List<Double>>();
		for(int i = 0; i < h; i++) A.add(new ArrayList<Double>(Collections.nCopies(w, value)));
		return A;
	}
}
