/*
 * Wraps a list of doubles with a display symbol, and defines equality by the elements alone.
 */
package dalnero.lib.math.algebra.matrix.dbl;

import java.util.ArrayList;
import java.util.List;

import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;

/**
 * Default vector of doubles; two vectors are equal when their elements are.
 */
public class VectorDbl implements IVectorDbl {

	protected List<Double> x;
	
	protected String symbol = "";
	
	/**
	 * Starts with an empty list of its own; the other constructor and the setter share the
	 * caller's list instead.
	 */
	public VectorDbl() {
		this.x = new ArrayList<Double>();
	}
	
	public VectorDbl(List<Double> x) {
		this.x = x;
	}
	
	@Override
	public void setVectorDbl(List<Double> x) {
		this.x = x;
	}

	@Override
	public List<Double> getVectorDbl() {
		return x;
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
	public boolean equals(Object o) {
		// Equal to any IVectorDbl whose element list is equal in order, whatever the symbol; for
		// example [1.0, 2.0] equals [1.0, 2.0] named differently.
		return (o instanceof IVectorDbl) && x.equals(((IVectorDbl) o).getVectorDbl());
	}
	
	@Override
	public int hashCode() {
		// Hashes the element list, so equal vectors share a hash code as equals requires.
		return x.hashCode();
	}
	
	@Override
	public String toString() {
		return x.toString();
	}
}
