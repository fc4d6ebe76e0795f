package torralia.finance.HW.Derivatives2003.iLib.ch12;

/**
 * <b>DerivativeType</b> is the type of a derivative payoff.
 */
public enum DerivativeType {
	EUROPEAN_CALL("european-call"),
	EUROPEAN_PUT("european-put"),
	AMERICAN_CALL("american-call"),
	AMERICAN_PUT("american-put"),
	UNDEF("undefined");

	final String label;

	private DerivativeType(String label) {
		this.label = label;
	}

	/**
	 * Trims and ignores case; unmatched text gives UNDEF.
	 */
	public static DerivativeType getDerivativeType(String label) {
		for (DerivativeType type : values()) {
			if (type.label.equalsIgnoreCase(label.trim()))
				return type;
		}
		return UNDEF;
	}
}
