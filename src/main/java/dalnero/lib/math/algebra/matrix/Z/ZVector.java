/*
 * Holds a complex vector as a list of elements, with the complex field object passed in at
 * construction.
 */
package dalnero.lib.math.algebra.matrix.Z;

import java.util.ArrayList;
import java.util.List;

import dalnero.iLib.math.algebra.matrix.Z.IZVector;
import dalnero.iLib.math.calculus.space.complex.IC;

/**
 * Default complex vector.
 */
public class ZVector<T> implements IZVector<T> {

	protected IC<T> field;
	
	protected List<T> z = new ArrayList<T>();
	
	public ZVector(IC<T> field) {
		this.field = field;
	}
	
	@Override
	public void setVectorComplex(List<T> z) {
		// Keeps the caller's list itself, so later edits to it change this vector.
		this.z = z;
	}

	@Override
	public List<T> getVectorComplex() {
		return z;
	}
	
	@Override
	public String toString() {
		return z.toString();
	}
}
