/*
 * Holds numDigits, the digit count the converters give FormatUtils.format.
 */
package torralia.finance.FSTP.irb.utils.converter;

public class ArrayConverter {

	protected static int numDigits = 5;
	
}
