package dalnero.iLib.math.calculus.space.complex;

/**
 * Complex number z = re + i*im.
 */
public interface ICz {

	public Double getRe();

	public Double getIm();
}
