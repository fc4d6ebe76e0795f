package dalnero.lib.math.calculus.space.complex;

import dalnero.iLib.math.calculus.space.complex.IC;
import dalnero.iLib.math.calculus.space.complex.ICz;

/**
 * The field of complex numbers with elements {@link ICz}.
 */
public class C implements IC<ICz> {

	@Override
	public String toString() {
		return "C";
	}
}
