/*
 * Lists coupon kinds with lowercase labels and parses text into them.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest;

public enum CouponType {
	FIXED("fixed"),
	FLOATING("floating"),
	VARIABLE("variable"),
	UNDEF("undefined");
	
	final String label;
	
	private CouponType(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	/**
	 * Trims and ignores case, so " Fixed " gives FIXED; other text falls through to UNDEF, and
	 * null throws NullPointerException.
	 */
	public static CouponType getInterestType(String type) {
		type = type.trim();
		if (type.equalsIgnoreCase(FIXED.label))
			return FIXED;
		else if (type.equalsIgnoreCase(FLOATING.label))
			return FLOATING;
		else if (type.equalsIgnoreCase(VARIABLE.label))
			return VARIABLE;
		else
			return UNDEF;
	}
}
