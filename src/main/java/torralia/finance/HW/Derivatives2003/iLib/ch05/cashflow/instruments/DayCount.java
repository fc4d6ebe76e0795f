/*
 * Maps day-count conventions to their text labels and back; toString returns the label, so
 * printing THIRTY_360 gives "30/360", and getDayCount turns such a label into a constant.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments;

public enum DayCount {
	ACT_360("ACT/360"), 
		ACT_365("ACT/365"), 
		THIRTY_360("30/360"),
		THIRTY_365("30/365"),
		ACT_ACT("ACT/ACT"),
		UNDEF("UNDEF");
	
	final String label;
	
	private DayCount(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	@Override
	public String toString() {
		return label;
	}
	
	/**
	 * Matches exact, case-sensitive labels; unmatched text such as "act/360" yields UNDEF, and a
	 * null label throws NullPointerException.
	 */
	public static DayCount getDayCount(String label) {
		if (label.equals(ACT_360.label))
			return ACT_360;
		else if (label.equals(ACT_365.label))
			return ACT_365;
		else if (label.equals(THIRTY_360.label))
			return THIRTY_360;
		else if (label.equals(THIRTY_365.label))
			return THIRTY_365;
		else if (label.equals(ACT_ACT.label))
			return ACT_ACT;
		else
			return UNDEF;
	}

}
