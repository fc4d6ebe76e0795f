package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow;

/**
 * <b>Currency</b> of a cash flow, by ISO code.
 */
public enum Currency {
	USD, EUR, GBP, JPY, CHF, CAD, AUD, UNDEF;

	/**
	 * Trims and ignores case; an unknown or null code gives UNDEF.
	 */
	public static Currency getCurrency(String code) {
		if (code != null) {
			for (Currency currency : values()) {
				if (currency.name().equalsIgnoreCase(code.trim()))
					return currency;
			}
		}
		return UNDEF;
	}
}
