/*
 * Holds a complex matrix as a list of rows, with the complex field object passed in at
 * construction.
 */
package dalnero.lib.math.algebra.matrix.Z;

import java.util.ArrayList;
import java.util.List;

import dalnero.iLib.math.algebra.matrix.Z.IZMatrix;
import dalnero.iLib.math.calculus.space.complex.IC;

/**
 * Default complex matrix held as rows.
 */
public class ZMatrix<T> implements IZMatrix<T> {

	protected IC<T> field;
	
	protected List<List<T>> Z = new ArrayList<List<T>>();
	
	public ZMatrix(IC<T> field) {
		this.field = field;
	}
	
	@Override
	public void setMatrixComplex(List<List<T>> Z) {
		// Stores the caller's list itself, so edits made through either reference show in the
		// other.
		this.Z = Z;
	}

	@Override
	public List<List<T>> getMatrixComplex() {
		return Z;
	}
	
	@Override
	public String toString() {
		return Z.toString();
	}
}
