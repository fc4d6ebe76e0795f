/*
 * Comparable that reports whether it is numeric and gives a Double value.
 */
package jkr.core.iLib;

public interface IComparable<X> extends Comparable<X> {

	public boolean isNumericValue();

	public Double getValue();

}
