/*
 * Names coupon payment frequencies with short labels and converts them to and from payments per
 * year.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments;

public enum Frequency {
	ANNUAL("A"),
	SEMIANNUAL("SA"),
	QUARTERLY("Q"),
	MONTHLY("M");
	
	final String label;
	
	private Frequency(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	/**
	 * Unknown counts fall to SEMIANNUAL: getFrequency(3) gives SEMIANNUAL, so converting back
	 * through getPaymentFrequency yields 2, not 3.
	 */
	public static Frequency getFrequency(int freq) {
		switch(freq) {
			case 1:
				return Frequency.ANNUAL;
			case 4:
				return Frequency.QUARTERLY;
			case 12:
				return Frequency.MONTHLY;
			default:
				return Frequency.SEMIANNUAL;
		}
	}
	
	public static int getPaymentFrequency(Frequency freq) {
		switch(freq) {
			case ANNUAL:
				return 1;
			case QUARTERLY:
				return 4;
			case MONTHLY:
				return 12;
			default:
				return 2; // DEFAULT IS SEMI-ANNUAL
		}
	}
}
