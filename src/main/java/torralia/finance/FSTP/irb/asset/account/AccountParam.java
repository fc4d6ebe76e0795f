package torralia.finance.FSTP.irb.asset.account;

public enum AccountParam {
	
	/**
	 * Correct enumeration of parameters.
	 */
	VALUE_BOOK ("value-book"),
	VALUE_FMV ("value-FMV"),
	CPN_RATE ("cpn-rate"),
	CPN_FREQUENCY ("cpn-frequency"),
	DVD_RATE ("dvd-rate"),
	DVD_FREQUENCY ("dvd-frequency"),
	UNDEF ("undefined");
	
	final String label;
	
	/**
	 * Constructor.
	 * @param label
	 */
	AccountParam(String label) {
		this.label = label;
	}
	
	/**
	 * Get account parameter label.
	 * @return
	 */
	public String getLabel() {
		return this.label;
	}
	
	/**
	 * Get account parameter by label.
	 * @param label
	 * @return
	 */
	public static AccountParam getAccountParam(String label) {
		// A null label throws NullPointerException. Matching is case-sensitive. Anything
		// unmatched, including "undefined", gives UNDEF.
		if (label.equals(VALUE_BOOK.label)) return VALUE_BOOK;
		else if (label.equals(VALUE_FMV.label)) return VALUE_FMV;
		else if (label.equals(CPN_RATE.label)) return CPN_RATE;
		else if (label.equals(CPN_FREQUENCY.label)) return CPN_FREQUENCY;
		else if (label.equals(DVD_RATE.label)) return DVD_RATE;
		else if (label.equals(DVD_FREQUENCY.label)) return DVD_FREQUENCY;
		
		else return UNDEF;
	}
}
