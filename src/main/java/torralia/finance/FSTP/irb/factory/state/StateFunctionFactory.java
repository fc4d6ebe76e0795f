/*
 * Declares an empty factory class with no fields or methods.
 */
package torralia.finance.FSTP.irb.factory.state;

public class StateFunctionFactory {

}
