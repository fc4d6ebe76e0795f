/*
 * Enumerates the columns of a cash flow row, each constant keeping a readable label.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow;

/**
 * <b>CashType</b> names the components of a cash flow row.
 */
public enum CashType {
	PRINCIPAL_OUTSTANDING("principal outstanding"),
	PRINCIPAL_PAID("principal paid"),
	INTEREST_ACCRUED("interest accrued"),
	INTEREST_PAID("interest paid"),
	INTEREST_PAYABLE("interest payable"),
	TOTAL_PAID("total paid"),
	REDEMPTION_VALUE("redemption value"),
	DEPOSIT("deposit"),
	WITHDRAWAL("withdrawal"),
	BALANCE("balance"),
	BALANCE_CHANGE("balance change");

	final String label;

	private CashType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Printing or concatenating a constant gives its label, such as "total paid", not the constant
	 * name.
	 */
	@Override
	public String toString() {
		return label;
	}
}
