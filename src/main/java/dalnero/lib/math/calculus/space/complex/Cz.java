/*
 * Stores a complex number as boxed real and imaginary parts.
 */
package dalnero.lib.math.calculus.space.complex;

import dalnero.iLib.math.calculus.space.complex.ICz;

/**
 * Complex number given by its real and imaginary parts.
 */
public class Cz implements ICz {

	protected Double re;
	
	protected Double im;
	
	public Cz(Double re, Double im) {
		this.re = re;
		this.im = im;
	}
	
	@Override
	public Double getRe() {
		return re;
	}

	@Override
	public Double getIm() {
		return im;
	}
	
	@Override
	public String toString() {
		// Negating a negative imaginary part prints (1.0, -2.0) as 1.0-2.0i, not 1.0+-2.0i.
		return (im < 0) ? re + "-" + (-im) + "i" : re + "+" + im + "i";
	}
}
