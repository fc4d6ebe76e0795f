package torralia.finance.FSTP.ov.option;

/**
 * Option types.
 */
public enum OptionName {
	CALL ("call"),
	PUT ("put"),
	UNDEF ("undefined");

	final String label;

	OptionName(String label) {
		this.label = label;
	}

	/**
	 * Get option name by label (case ignored); UNDEF if none matches.
	 */
	public static OptionName getOptionName(String label) {
		for (OptionName name : values())
			if (name != UNDEF && name.label.equalsIgnoreCase(label.trim())) return name;
		return UNDEF;
	}
}
