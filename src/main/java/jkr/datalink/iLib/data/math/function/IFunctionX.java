package jkr.datalink.iLib.data.math.function;

/**
 * Function from a domain X to values V, with named parameters.
 * By convention getParameter("xdim") gives the input dimension.
 */
public interface IFunctionX<X, V> {

	/**
	 * Value of the function at x
	 */
	public V value(X x);

	/**
	 * Set a named parameter of the function
	 */
	public void setParameter(String name, Object value) throws ClassCastException;

	/**
	 * Get a named parameter of the function, or null if unknown
	 */
	public Object getParameter(String name);
}
