/*
 * Fixed catalogue of account categories, each carrying a readable label and a short code.
 * getAccountNameList hands out the 53 regular categories in declaration order. getAccountName
 * turns text, either a code or a label in any letter case, back into a constant, with UNDEF as the
 * catch-all. Both static methods name the constants by hand, so a constant added to the enum
 * appears in neither until it is also written into both.
 */
package torralia.finance.IFRS9.geq.iLib.account;

import java.util.Arrays;
import java.util.List;

public enum AccountName {
	/**
	 * Arguments are (label, code), and getAccountName accepts either form, e.g. "ar", "AR" and
	 * "Accounts Receivable" all give RECEIVABLES.
	 */
	CASH("cash and marketable securities", "CASH"),
	RECEIVABLES("accounts receivable", "AR"),
	RECEIVABLES_IC("I/C accounts receivable", "AR_IC"),
	INVENTORY("inventory", "INV"),
	DEBT_RECEIV_IC_ST("due from related companies - short term", "DEBT_RECEIV_IC_ST"),
	TAX_RECEIV_ST("deferred tax asset - short term", "TAX_RECEIV_ST"),
	ASSETS_OTHER_ST("other current assets", "ASSETS_OTHER_ST"),
	ASSETS_FIXED("net fixed assets", "ASSETS_FIXED"),
	GOODWILL("goodwill", "GOODWILL"),
	INTANGIBLES("intangible assets (other than goodwill)", "INTANGIBLES"),
	INVESTMENTS("investments - long term", "INVEST"),
	INVESTMENTS_IC("I/C investments - long-term", "INVEST_IC"),
	/**
	 * The code here is spelled DEBT_RECIV_IC_LT, not like the constant name, so text lookup
	 * accepts "debt_reciv_ic_lt" or the label but returns UNDEF for "DEBT_RECEIV_IC_LT".
	 */
	DEBT_RECEIV_IC_LT("due from related companies - long term", "DEBT_RECIV_IC_LT"),
	TAX_RECEIV_LT("deferred tax asset - long-term", "TAX_RECEIV_LT"),
	ASSETS_OTHER_LT("other long-term assets", "ASSETS_OTHER_LT"),
	PAYABLES("accounts payable", "AP"),
	PAYABLES_IC("I/C accounts payable", "AP_IC"),
	DEBT_ST("third-party debt - short term", "DEBT_ST"),
	DEBT_LT_CURRENT("current portion of long-term debt", "DEBT_LT_CURR"),
	DEBT_IC_ST("I/C debt - short term", "DEBT_IC_ST"),
	TAX_PAYABLE_ST("income taxes payable - short-term", "TAX_PAYABLE_ST"),
	LIAB_OTHER_ST("other current liabilities", "LIAB_OTHER_ST"),
	DEBT_LT("third-party debt - long-term", "DEBT_LT"),
	DEBT_IC_LT("I/C debt - long-term", "DEBT_IC_LT"),
	LEASES_CAPITAL("capital leases", "LEASES_CAPITAL"),
	TAX_PAYABLE_LT("deferred tax liability - long-term", "TAX_PAYABLE_LT"),
	LIAB_OTHER_LT("other long-term liabilities", "LIAB_OTHER_LT"),
	OCI("other comprehensive income", "OCI"),
	RETAINED_EARNINGS("retained earnings", "RE"),
	EQTY_CONTRIB("other owners equity", "EQTY_CONTRIB"),
	MINORITY_INTEREST("minority interest", "MINORITY"),
	REVENUES("revenues", "REV"),
	REVENUES_IC("I/C revenues", "REV_IC"),
	/**
	 * The code DISBURSEMENT differs from the constant name, so getAccountName("DISCOUNTS") gives
	 * UNDEF while "disbursement" gives DISCOUNTS.
	 */
	DISCOUNTS("discounts and disbursments", "DISBURSEMENT"),
	COGS("cost of goods sold", "COGS"),
	COGS_IC("I/C cost of goods sold", "COGS_IC"),
	AMORTIZATION("amortization", "AMORTIZATION"),
	DEPRECIATION("depreciation", "DEPRECIATION"),
	SGA("selling general and administrative costs", "SGA"),
	INT_EXP("interest expense", "INT_EXP"),
	INT_EXP_IC("I/C interest expense", "INT_EXP_IC"),
	INT_INC("interest income", "INT_INC"),
	LEASES_OPER("operating leases", "LEASES_OPER"),
	EXPENSE_OTHER("other expense (income)", "EXP_OTHER"),
	INCOME_OTHER("other income (expense)", "INC_OTHER"),
	NON_OPEX("non-operating expenses", "NON_OPEX"),
	TAX_INCOME_CURRENT("current income tax", "TAX_INC_CURR"),
	TAX_INCOME_FUTURE("future income tax", "TAX_INC_FUT"),
	DIVIDENDS("dividends", "DIV"),
	CAPEX("capital expenditures", "CAPEX"),
	CFO("cash flows from operating activities", "CFO"),
	CFI("cash flows from investing activities", "CFI"),
	CFF("cash flows from financing activities", "CFF"),
	/**
	 * UNDEF is the fallback result of getAccountName and is left out of getAccountNameList, so
	 * callers looping over that list never see it; its own strings are never tested, yet
	 * "undefined" still ends in UNDEF through the fallback.
	 */
	UNDEF("undefined", "UNDEF");
	
	/**
	 * Readable label returned by getName, distinct from the inherited name(): CASH.getName() is
	 * "cash and marketable securities" while CASH.name() is "CASH".
	 */
	final String name;
	/**
	 * Short code returned by getId; in the current set every code is distinct and no code equals
	 * another constant's label, so each lookup string maps to at most one constant.
	 */
	final String id;

	private AccountName(String name, String id) {
		this.name = name;
		this.id = id;
	}
	
	/**
	 * Returns the label, e.g. "accounts receivable" for RECEIVABLES, not the constant name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the short code, e.g. "AR" for RECEIVABLES; this and the label are the two strings
	 * getAccountName recognises.
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Builds a new array on each call and wraps it with Arrays.asList, giving 53 entries: every
	 * constant except UNDEF, in declaration order. The list has a fixed size, so add or remove
	 * throw UnsupportedOperationException, while set only changes that caller's own array.
	 */
	public static List<AccountName> getAccountNameList() {
		return Arrays.asList(new AccountName[] {
				CASH, RECEIVABLES, RECEIVABLES_IC, INVENTORY, DEBT_RECEIV_IC_ST, TAX_RECEIV_ST, ASSETS_OTHER_ST, 
				ASSETS_FIXED, GOODWILL, INTANGIBLES, INVESTMENTS, INVESTMENTS_IC, DEBT_RECEIV_IC_LT, TAX_RECEIV_LT, 
				ASSETS_OTHER_LT, PAYABLES, PAYABLES_IC, DEBT_ST, DEBT_LT_CURRENT, DEBT_IC_ST, 
				TAX_PAYABLE_ST, LIAB_OTHER_ST, DEBT_LT, DEBT_IC_LT, LEASES_CAPITAL, TAX_PAYABLE_LT, 
				LIAB_OTHER_LT, OCI, RETAINED_EARNINGS, EQTY_CONTRIB, MINORITY_INTEREST, REVENUES, REVENUES_IC, 
				DISCOUNTS, COGS, COGS_IC, AMORTIZATION, DEPRECIATION, SGA, INT_EXP, 
				INT_EXP_IC, INT_INC, LEASES_OPER, EXPENSE_OTHER, INCOME_OTHER, NON_OPEX, 
				TAX_INCOME_CURRENT, TAX_INCOME_FUTURE, DIVIDENDS, CAPEX, CFO, CFI, 
				CFF});
		
	}
	
	/**
	 * Tests the input against each constant's code and then its label with equalsIgnoreCase, in
	 * declaration order, and returns the first hit or UNDEF. Matching covers the whole string with
	 * no trimming, so " AR" and "RECEIVABLES" (the constant name, not its code) both give UNDEF. A
	 * null argument throws NullPointerException at the first test, because equalsIgnoreCase is
	 * called on it.
	 */
	public static AccountName getAccountName(String id) {
		// Example: "Cash" matches CASH's code "CASH", and "CASH AND MARKETABLE SECURITIES" matches
		// its label through the second test.
		if (id.equalsIgnoreCase(AccountName.CASH.id) || id.equalsIgnoreCase(AccountName.CASH.name))
			return AccountName.CASH;
		if (id.equalsIgnoreCase(AccountName.RECEIVABLES.id) || id.equalsIgnoreCase(AccountName.RECEIVABLES.name))
			return AccountName.RECEIVABLES;
		if (id.equalsIgnoreCase(AccountName.RECEIVABLES_IC.id) || id.equalsIgnoreCase(AccountName.RECEIVABLES_IC.name))
			return AccountName.RECEIVABLES_IC;
		if (id.equalsIgnoreCase(AccountName.INVENTORY.id) || id.equalsIgnoreCase(AccountName.INVENTORY.name))
			return AccountName.INVENTORY;
		if (id.equalsIgnoreCase(AccountName.DEBT_RECEIV_IC_ST.id) || id.equalsIgnoreCase(AccountName.DEBT_RECEIV_IC_ST.name))
			return AccountName.DEBT_RECEIV_IC_ST;
		if (id.equalsIgnoreCase(AccountName.TAX_RECEIV_ST.id) || id.equalsIgnoreCase(AccountName.TAX_RECEIV_ST.name))
			return AccountName.TAX_RECEIV_ST;
		if (id.equalsIgnoreCase(AccountName.ASSETS_OTHER_ST.id) || id.equalsIgnoreCase(AccountName.ASSETS_OTHER_ST.name))
			return AccountName.ASSETS_OTHER_ST;
		if (id.equalsIgnoreCase(AccountName.ASSETS_FIXED.id) || id.equalsIgnoreCase(AccountName.ASSETS_FIXED.name))
			return AccountName.ASSETS_FIXED;
		if (id.equalsIgnoreCase(AccountName.GOODWILL.id) || id.equalsIgnoreCase(AccountName.GOODWILL.name))
			return AccountName.GOODWILL;
		if (id.equalsIgnoreCase(AccountName.INTANGIBLES.id) || id.equalsIgnoreCase(AccountName.INTANGIBLES.name))
			return AccountName.INTANGIBLES;
		if (id.equalsIgnoreCase(AccountName.INVESTMENTS.id) || id.equalsIgnoreCase(AccountName.INVESTMENTS.name))
			return AccountName.INVESTMENTS;
		if (id.equalsIgnoreCase(AccountName.INVESTMENTS_IC.id) || id.equalsIgnoreCase(AccountName.INVESTMENTS_IC.name))
			return AccountName.INVESTMENTS_IC;
		if (id.equalsIgnoreCase(AccountName.DEBT_RECEIV_IC_LT.id) || id.equalsIgnoreCase(AccountName.DEBT_RECEIV_IC_LT.name))
			return AccountName.DEBT_RECEIV_IC_LT;
		if (id.equalsIgnoreCase(AccountName.TAX_RECEIV_LT.id) || id.equalsIgnoreCase(AccountName.TAX_RECEIV_LT.name))
			return AccountName.TAX_RECEIV_LT;
		if (id.equalsIgnoreCase(AccountName.ASSETS_OTHER_LT.id) || id.equalsIgnoreCase(AccountName.ASSETS_OTHER_LT.name))
			return AccountName.ASSETS_OTHER_LT;
		if (id.equalsIgnoreCase(AccountName.PAYABLES.id) || id.equalsIgnoreCase(AccountName.PAYABLES.name))
			return AccountName.PAYABLES;
		if (id.equalsIgnoreCase(AccountName.PAYABLES_IC.id) || id.equalsIgnoreCase(AccountName.PAYABLES_IC.name))
			return AccountName.PAYABLES_IC;
		if (id.equalsIgnoreCase(AccountName.DEBT_ST.id) || id.equalsIgnoreCase(AccountName.DEBT_ST.name))
			return AccountName.DEBT_ST;
		if (id.equalsIgnoreCase(AccountName.DEBT_LT_CURRENT.id) || id.equalsIgnoreCase(AccountName.DEBT_LT_CURRENT.name))
			return AccountName.DEBT_LT_CURRENT;
		if (id.equalsIgnoreCase(AccountName.DEBT_IC_ST.id) || id.equalsIgnoreCase(AccountName.DEBT_IC_ST.name))
			return AccountName.DEBT_IC_ST;
		if (id.equalsIgnoreCase(AccountName.TAX_PAYABLE_ST.id) || id.equalsIgnoreCase(AccountName.TAX_PAYABLE_ST.name))
			return AccountName.TAX_PAYABLE_ST;
		if (id.equalsIgnoreCase(AccountName.LIAB_OTHER_ST.id) || id.equalsIgnoreCase(AccountName.LIAB_OTHER_ST.name))
			return AccountName.LIAB_OTHER_ST;
		if (id.equalsIgnoreCase(AccountName.DEBT_LT.id) || id.equalsIgnoreCase(AccountName.DEBT_LT.name))
			return AccountName.DEBT_LT;
		if (id.equalsIgnoreCase(AccountName.DEBT_IC_LT.id) || id.equalsIgnoreCase(AccountName.DEBT_IC_LT.name))
			return AccountName.DEBT_IC_LT;
		if (id.equalsIgnoreCase(AccountName.LEASES_CAPITAL.id) || id.equalsIgnoreCase(AccountName.LEASES_CAPITAL.name))
			return AccountName.LEASES_CAPITAL;
		if (id.equalsIgnoreCase(AccountName.TAX_PAYABLE_LT.id) || id.equalsIgnoreCase(AccountName.TAX_PAYABLE_LT.name))
			return AccountName.TAX_PAYABLE_LT;
		if (id.equalsIgnoreCase(AccountName.LIAB_OTHER_LT.id) || id.equalsIgnoreCase(AccountName.LIAB_OTHER_LT.name))
			return AccountName.LIAB_OTHER_LT;
		if (id.equalsIgnoreCase(AccountName.OCI.id) || id.equalsIgnoreCase(AccountName.OCI.name))
			return AccountName.OCI;
		if (id.equalsIgnoreCase(AccountName.RETAINED_EARNINGS.id) || id.equalsIgnoreCase(AccountName.RETAINED_EARNINGS.name))
			return AccountName.RETAINED_EARNINGS;
		if (id.equalsIgnoreCase(AccountName.EQTY_CONTRIB.id) || id.equalsIgnoreCase(AccountName.EQTY_CONTRIB.name))
			return AccountName.EQTY_CONTRIB;
		if (id.equalsIgnoreCase(AccountName.MINORITY_INTEREST.id) || id.equalsIgnoreCase(AccountName.MINORITY_INTEREST.name))
			return AccountName.MINORITY_INTEREST;
		if (id.equalsIgnoreCase(AccountName.REVENUES.id) || id.equalsIgnoreCase(AccountName.REVENUES.name))
			return AccountName.REVENUES;
		// Whole-string comparison keeps "REV_IC" from matching the REVENUES test above, so that
		// input reaches this test and returns REVENUES_IC.
		if (id.equalsIgnoreCase(AccountName.REVENUES_IC.id) || id.equalsIgnoreCase(AccountName.REVENUES_IC.name))
			return AccountName.REVENUES_IC;
		if (id.equalsIgnoreCase(AccountName.DISCOUNTS.id) || id.equalsIgnoreCase(AccountName.DISCOUNTS.name))
			return AccountName.DISCOUNTS;
		if (id.equalsIgnoreCase(AccountName.COGS.id) || id.equalsIgnoreCase(AccountName.COGS.name))
			return AccountName.COGS;
		if (id.equalsIgnoreCase(AccountName.COGS_IC.id) || id.equalsIgnoreCase(AccountName.COGS_IC.name))
			return AccountName.COGS_IC;
		if (id.equalsIgnoreCase(AccountName.AMORTIZATION.id) || id.equalsIgnoreCase(AccountName.AMORTIZATION.name))
			return AccountName.AMORTIZATION;
		if (id.equalsIgnoreCase(AccountName.DEPRECIATION.id) || id.equalsIgnoreCase(AccountName.DEPRECIATION.name))
			return AccountName.DEPRECIATION;
		if (id.equalsIgnoreCase(AccountName.SGA.id) || id.equalsIgnoreCase(AccountName.SGA.name))
			return AccountName.SGA;
		if (id.equalsIgnoreCase(AccountName.INT_EXP.id) || id.equalsIgnoreCase(AccountName.INT_EXP.name))
			return AccountName.INT_EXP;
		if (id.equalsIgnoreCase(AccountName.INT_EXP_IC.id) || id.equalsIgnoreCase(AccountName.INT_EXP_IC.name))
			return AccountName.INT_EXP_IC;
		if (id.equalsIgnoreCase(AccountName.INT_INC.id) || id.equalsIgnoreCase(AccountName.INT_INC.name))
			return AccountName.INT_INC;
		if (id.equalsIgnoreCase(AccountName.LEASES_OPER.id) || id.equalsIgnoreCase(AccountName.LEASES_OPER.name))
			return AccountName.LEASES_OPER;
		if (id.equalsIgnoreCase(AccountName.EXPENSE_OTHER.id) || id.equalsIgnoreCase(AccountName.EXPENSE_OTHER.name))
			return AccountName.EXPENSE_OTHER;
		if (id.equalsIgnoreCase(AccountName.INCOME_OTHER.id) || id.equalsIgnoreCase(AccountName.INCOME_OTHER.name))
			return AccountName.INCOME_OTHER;
		if (id.equalsIgnoreCase(AccountName.NON_OPEX.id) || id.equalsIgnoreCase(AccountName.NON_OPEX.name))
			return AccountName.NON_OPEX;
		if (id.equalsIgnoreCase(AccountName.TAX_INCOME_CURRENT.id) || id.equalsIgnoreCase(AccountName.TAX_INCOME_CURRENT.name))
			return AccountName.TAX_INCOME_CURRENT;
		if (id.equalsIgnoreCase(AccountName.TAX_INCOME_FUTURE.id) || id.equalsIgnoreCase(AccountName.TAX_INCOME_FUTURE.name))
			return AccountName.TAX_INCOME_FUTURE;
		if (id.equalsIgnoreCase(AccountName.DIVIDENDS.id) || id.equalsIgnoreCase(AccountName.DIVIDENDS.name))
			return AccountName.DIVIDENDS;
		if (id.equalsIgnoreCase(AccountName.CAPEX.id) || id.equalsIgnoreCase(AccountName.CAPEX.name))
			return AccountName.CAPEX;
		if (id.equalsIgnoreCase(AccountName.CFO.id) || id.equalsIgnoreCase(AccountName.CFO.name))
			return AccountName.CFO;
		if (id.equalsIgnoreCase(AccountName.CFI.id) || id.equalsIgnoreCase(AccountName.CFI.name))
			return AccountName.CFI;
		// CFF is the last constant tested; UNDEF has no test of its own.
		if (id.equalsIgnoreCase(AccountName.CFF.id) || id.equalsIgnoreCase(AccountName.CFF.name))
			return AccountName.CFF;

		// Reached for any text that equals no code or label, e.g. the partial label "receivable".
		return AccountName.UNDEF;
	}
	
}
