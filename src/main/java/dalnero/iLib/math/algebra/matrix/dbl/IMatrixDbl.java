package dalnero.iLib.math.algebra.matrix.dbl;

import java.util.List;

/**
 * Matrix of double elements held as a list of rows, with an optional symbol naming it.
 */
public interface IMatrixDbl {

	public List<List<Double>> getMatrixDbl();

	public void setSymbol(String symbol);

	public String getSymbol();
}
