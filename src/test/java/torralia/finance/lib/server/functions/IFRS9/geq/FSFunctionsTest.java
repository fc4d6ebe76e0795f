/*
 * Exercises the financial statement functions through the shared server: statements are built from
 * account names, a row of values per account and a level per account, then read back as
 * tab-separated text. statement brackets the accounts and values and passes the levels as a map
 * keyed by account name. The handles returned by statement, copy and metrics are changed in place
 * by append and standard, so the order of calls within each test matters.
 */
package torralia.finance.lib.server.functions.IFRS9.geq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static torralia.finance.lib.server.FinanceServerTest.text;

import org.junit.jupiter.api.Test;

public class FSFunctionsTest {

	/**
	 * Keys and values are ';'-separated, so each pair is one row of the map; the reply is the
	 * map's handle text.
	 */
	static String map(String keys, String values) throws Exception {
		return text("AC.data.map", "[" + keys + "]", "[" + values + "]");
	}

	static String statement(String type, String dates, String accounts, String values, String levels) throws Exception {
		return text("AC.finance.fs.statement", type, dates, "[" + accounts + "]", "[" + values + "]",
				map(accounts, levels), map("cash", "1"));
	}

	/**
	 * With levels 1;1;0;1;1;0 each level-0 total follows its level-1 children, as the expanded
	 * view at 345 shows.
	 */
	static final String BS = "cash;inventory;assets;debt;equity;liabilities and equity";

	@Test
	public void statementStandardAppendCopyValidateLogs() throws Exception {
		// One row per account, one column per date; the liability side is negative so each side
		// balances, 10 + 5 = 15 against -9 - 6 = -15.
		String fs = statement("balance sheet", "[43830,44196]", BS, "10,12;5,6;15,18;-9,-10;-6,-8;-15,-18", "1;1;0;1;1;0");
		// Without a levels map the reply lists only the level-0 accounts.
		String accounts = "balance sheet\tlevel\t31/12/2019\t31/12/2020\nassets\t0\t15\t18\nliabilities and equity\t0\t-15\t-18";
		assertEquals(accounts, text("AC.finance.fs.get", fs, "accounts"));
		String copy = text("AC.finance.fs.copy", fs);
		// copy returns a new handle, so only the rows after the header line are compared.
		assertNotEquals(fs, copy);
		String rows = accounts.substring(accounts.indexOf('\n'));
		assertTrue(text("AC.finance.fs.get", copy, "accounts").endsWith(rows));
		// validate takes a range of handles and a tolerance of 0.5; an empty reply means nothing
		// is out of balance.
		assertEquals("", text("AC.finance.fs.validate", "[" + fs + "]", "0.5"));

		String next = statement("balance sheet", "[44561]", BS, "14;7;21;-11;-10;-21", "1;1;0;1;1;0");
		// append adds the third date to fs itself; its reply is not used.
		text("AC.finance.fs.append", fs, next);
		// The nested map sends account-levels as a map of assets to 1, which expands assets down
		// to level 1.
		String levels = map("account-levels", map("assets", "1"));
		assertEquals("balance sheet\tlevel\t31/12/2019\t31/12/2020\t31/12/2021\nassets\t0\t15\t18\t21\n     cash\t1\t10\t12\t14\n"
				+ "     inventory\t1\t5\t6\t7\nliabilities and equity\t0\t-15\t-18\t-21", text("AC.finance.fs.get", fs, "accounts", levels));

		// cash 10 plus inventory 5 is 15 against assets 16, an imbalance of 1 above the tolerance
		// 0.5.
		String bad = statement("balance sheet", "[43830]", BS, "10;5;16;-10;-6;-16", "1;1;0;1;1;0");
		assertEquals("Validation of tree structure balancing. 1: balance sheet: account assets is not balanced. "
				+ "Maximum imbalance is 1. Total imbalance is 1", text("AC.finance.fs.validate", "[" + bad + "]", "0.5"));

		// The key nothing names no top-level account; the factory only logs it, as the check at
		// 354 shows, and assets is still renamed.
		text("AC.finance.fs.standard", copy, map("assets;nothing", "CASH;RE"));
		assertTrue(text("AC.finance.fs.get", copy, "accounts").endsWith("\ncash and marketable securities\t0\t15\t18"));
		assertTrue(text("AC.finance.fs.logs", "[" + text("AC.finance.fs.factory") + "]")
				.contains("does not have top-level account with name nothing"));
	}

	@Test
	public void statementLevelsAndAppendOntoALeaf() throws Exception {
		// a level-1 row starts a new branch, so the later level-3 row e has no level-2 parent
		String fs = statement("balance sheet", "[43830]", "a;b;c;d;e;t", "1;1;1;1;1;2", "1;2;3;1;3;0");
		assertEquals("balance sheet\tlevel\t31/12/2019\nt\t0\t2\n     a\t1\t1\n          b\t2\t1\n               c\t3\t1\n     d\t1\t1",
				text("AC.finance.fs.get", fs, "accounts", map("account-levels", map("t", "3"))));

		String leaf = statement("balance sheet", "[43830]", "assets", "15", "0");
		// The appended statement gives the leaf assets a child, so its earlier value 15 moves into
		// a child also named assets and the new child cash gets 0 for the earlier date.
		text("AC.finance.fs.append", leaf, statement("balance sheet", "[44196]", "cash;assets", "12;12", "1;0"));
		assertEquals("balance sheet\tlevel\t31/12/2019\t31/12/2020\nassets\t0\t15\t12\n     assets\t1\t15\t0\n     cash\t1\t0\t12",
				text("AC.finance.fs.get", leaf, "accounts", map("account-levels", map("assets", "1"))));
	}

	@Test
	public void metricsByHandAndIndependentCalculators() throws Exception {
		String ids = "REV;REV_IC;DISBURSEMENT;COGS;COGS_IC;SGA;INT_INC;LEASES_OPER;EXP_OTHER;INC_OTHER;AMORTIZATION;DEPRECIATION;"
				+ "INT_EXP;INT_EXP_IC;TAX_INC_CURR;TAX_INC_FUT;NON_OPEX";
		String pl = statement("profit and loss", "[43830]", ids + ";margin", "100;0;0;-40;0;-20;2;0;0;0;-5;-10;-6;0;-5;0;-1;0.6",
				"0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;m");
		// map(ids, ids) maps each account to the code of the same name.
		text("AC.finance.fs.standard", pl, map(ids, ids));
		String bsIds = "CASH;DEBT_ST;DEBT_LT_CURR;DEBT_IC_ST;DEBT_LT;DEBT_IC_LT";
		String bs = statement("balance sheet", "[43830]", bsIds, "10;5;5;0;30;0", "0;0;0;0;0;0");
		text("AC.finance.fs.standard", bs, map(bsIds, bsIds));

		// m1 gets a copy of the profit and loss plus the balance sheet, m2 only the balance sheet,
		// so the profit metrics of m2 stay blank, as 391 checks.
		String m1 = text("AC.finance.fs.metrics", "[" + text("AC.finance.fs.copy", pl) + "," + bs + "]");
		String m2 = text("AC.finance.fs.metrics", "[" + bs + "]");
		assertNotEquals(m1, m2);
		String metrics = text("AC.finance.fs.get", m1, "metrics");
		// EBITDA = 100 - 40 - 20 + 2; EBIT = EBITDA - 5 - 10; EBITA = EBITDA - 10; NI = EBIT - 6 - 5 - 1;
		// net debt = 5 + 5 + 30 - 10
		for (String row : new String[] { "earnings before interest, tax and D&A\t0\t42", "earnings before interest and tax\t0\t27",
				"earnings before interest, tax and amortization\t0\t32", "net income\t0\t15", "net debt\t0\t30" })
			assertTrue(metrics.contains("\n" + row + "\n"), row);
		assertTrue(text("AC.finance.fs.get", m2, "metrics").contains("\nearnings before interest, tax and D&A\t0\t\n"));
		// Repeating the key metric-names picks the metrics and their order in the reply.
		assertEquals("Account Name\tlevel\t\nnet debt\t0\t30\nearnings before interest, tax and D&A\t0\t42",
				text("AC.finance.fs.get", m1, "metrics", map("metric-names;metric-names", "NET_DEBT;EBITDA")));
		assertEquals("Account Name\tlevel\t\nnet debt\t0\t30\nearnings before interest, tax and amortization\t0\t32",
				text("AC.finance.fs.get", m1, "ratios", map("ratio-names;ratio-names", "NET_DEBT;EBITA")));
	}
}
