package torralia.finance.HW.Derivatives2003.iLib.ch23;

/**
 * <b>NameSRM</b> is the name of a short-rate model.
 */
public enum NameSRM {
	RANDOM_WALK("random-walk"),
	HO_LEE("Ho-Lee"),
	VASICEK("Vasicek"),
	UNDEF("undefined");

	final String label;

	private NameSRM(String label) {
		this.label = label;
	}

	/**
	 * Trims and ignores case; unmatched text gives UNDEF.
	 */
	public static NameSRM getNameSRM(String label) {
		for (NameSRM name : values()) {
			if (name.label.equalsIgnoreCase(label.trim()))
				return name;
		}
		return UNDEF;
	}
}
