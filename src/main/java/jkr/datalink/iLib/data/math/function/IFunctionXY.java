package jkr.datalink.iLib.data.math.function;

/**
 * Function of two arguments (X, Y) with values V, with named parameters.
 */
public interface IFunctionXY<X, Y, V> {

	/**
	 * Value of the function at (x, y)
	 */
	public V value(X x, Y y);

	/**
	 * Set a named parameter of the function
	 */
	public void setParameter(String name, Object value) throws ClassCastException;

	/**
	 * Get a named parameter of the function, or null if unknown
	 */
	public Object getParameter(String name);
}
