package dalnero.iLib.math.algebra.matrix.dbl;

import java.util.List;

/**
 * Vector of double elements, with an optional symbol naming it.
 */
public interface IVectorDbl {

	public void setVectorDbl(List<Double> x);

	public List<Double> getVectorDbl();

	public void setSymbol(String symbol);

	public String getSymbol();
}
