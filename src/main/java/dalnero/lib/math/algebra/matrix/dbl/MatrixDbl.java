/*
 * Wraps a list of rows of doubles with a display symbol.
 */
package dalnero.lib.math.algebra.matrix.dbl;

import java.util.List;

import dalnero.iLib.math.algebra.matrix.dbl.IMatrixDbl;

/**
 * Default matrix of doubles held as rows.
 */
public class MatrixDbl implements IMatrixDbl {

	protected List<List<Double>> X;
	
	/**
	 * An empty symbol until setSymbol is called.
	 */
	protected String symbol = "";
	
	public MatrixDbl(List<List<Double>> X) {
		// Keeps the given rows without copying, so the caller and this matrix share one list.
		this.X = X;
	}
	
	@Override
	public List<List<Double>> getMatrixDbl() {
		return X;
	}

	@Override
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public String getSymbol() {
		return symbol;
	}
	
	@Override
	public String toString() {
		return X.toString();
	}
}
