package torralia.finance.FSTP.irb.asset.account;

import java.util.Arrays;
import java.util.List;

public enum AccountName {

	/**
	 * Correct enumeration of accounts.
	 */
	ACCOUNT_DEBT_SENIOR ("debt-senior"),
	ACCOUNT_DEBT_SUBORDINATED ("debt-subordinated"),
	ACCOUNT_EQUITY ("equity"),
	ACCOUNT_OTHER_LIAB ("other-liabilities"),
	ACCOUNT_FCF ("FCF"),
	UNDEF ("undefined");
	
	final String label;
	
	/**
	 * Constructor.
	 * @param label
	 */
	AccountName(String label) {
		this.label = label;
	}
	
	/**
	 * Get account name label.
	 * @return
	 */
	public String getLabel() {
		return this.label;
	}
	
	/**
	 * Get list of all account names.
	 * @return
	 */
	public static List<AccountName> getAccountNames() {
		// Same order as the declarations. Arrays.asList returns a fixed-size list.
		return Arrays.asList(ACCOUNT_DEBT_SENIOR, ACCOUNT_DEBT_SUBORDINATED, ACCOUNT_EQUITY, ACCOUNT_OTHER_LIAB, ACCOUNT_FCF, 
				UNDEF);
	}
	
	/**
	 * Get account by label.
	 * @param label
	 * @return
	 */
	public static AccountName getAccountName(String label) {
		// A null label throws NullPointerException. Matching is case-sensitive. Unknown labels,
		// including "undefined", give UNDEF.
		if (label.equals(ACCOUNT_DEBT_SENIOR.label)) return ACCOUNT_DEBT_SENIOR;
		else if (label.equals(ACCOUNT_DEBT_SUBORDINATED.label)) return ACCOUNT_DEBT_SUBORDINATED;
		else if (label.equals(ACCOUNT_EQUITY.label)) return ACCOUNT_EQUITY;
		else if (label.equals(ACCOUNT_OTHER_LIAB.label)) return ACCOUNT_OTHER_LIAB;
		else if (label.equals(ACCOUNT_FCF.label)) return ACCOUNT_FCF;
		
		else return UNDEF;
	}
}
