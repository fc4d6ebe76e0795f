package torralia.finance.FSTP.ov.option;

/**
 * Parameters of an option value: asset value S, strike K, risk-free rate r, dividend yield q,
 * volatility sigma and maturity T.
 */
public enum OptionParamName {
	S ("S"),
	K ("K"),
	R ("r"),
	Q ("q"),
	SIGMA ("sigma"),
	T ("T"),
	UNDEF ("undefined");

	final String label;

	OptionParamName(String label) {
		this.label = label;
	}

	/**
	 * Get option parameter name by label (case ignored); UNDEF if none matches.
	 */
	public static OptionParamName getOptionParamName(String label) {
		for (OptionParamName name : values())
			if (name != UNDEF && name.label.equalsIgnoreCase(label.trim())) return name;
		return UNDEF;
	}
}
