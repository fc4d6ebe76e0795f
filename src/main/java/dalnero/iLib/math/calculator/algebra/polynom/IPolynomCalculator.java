package dalnero.iLib.math.calculator.algebra.polynom;

import dalnero.iLib.math.algebra.polynom.IMonom;
import dalnero.iLib.math.algebra.polynom.IPolynom;
import dalnero.iLib.math.algebra.ring.IRing;
import dalnero.iLib.math.algebra.ring.IRingElement;

/**
 * 
 * Interface for calculators for polynomials
 * 
 * @param <E> : the type of the polynom elements
 * @param <T> : the type of the polynom
 */
public interface IPolynomCalculator<E extends IRingElement, T extends IPolynom<E>>
			extends IRing<T>
{
// INSTANCE METHODS
	
	/**
	 * @return the underlying ring
	 */
	public abstract 
	IRing<E> getRing();
	
	/**
	 * @param X
	 * @param x
	 * @return the value where polynom X is evaluated at element <code>x</code>
	 */
	public abstract
	E getValue(T X, E x);
	
	/**
	 * @param X
	 * @param Y
	 * @return the sum of polynoms <code>X</code> and <code>Y</code>
	 */
	public abstract
	T add(T X, T Y);
	
	/**
	 * @param X
	 * @param Y
	 * @return the polynomial X-Y
	 */
	public abstract
	T subtract(T X, T Y);
	
	/**
	 * @param X
	 * @param d
	 * @return the product of polynom <code>X</code> by a factor <code>d</code>
	 */
	public abstract
	T multiply(T X, int d);
	
	/**
	 * @param P
	 * @param Q
	 * @return the product of polynoms <code>P</code> and <code>Q</code>
	 */
	public abstract
	T multiply(T P, T Q);
	
	/**
	 * @param P
	 * @param n
	 * @return P^n
	 */
	public abstract
	T power(T P, int n);
	
	/**
	 * @param M
	 * @param n
	 * @return M^n
	 */
	public abstract
	T power(IMonom<E> M, int n);
	
	/**
	 * @param X
	 * @return the derivative of polynom X
	 */
	public abstract
	T derivative(T X);
	
	/**
	 * @return the zero polynom
	 */
	public abstract
	T getZero();
	
	/**
	 * @return the one polynom
	 */
	public abstract
	T getOne();
}
