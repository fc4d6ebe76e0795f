/*
 * Defines a fixed set of financial metric identifiers and turns free text back into one of them.
 * Each constant pairs a descriptive label with a short code. Callers holding either form as a
 * string pass it to the static lookup. The lookup trims and lowercases the text, then tests the
 * constants in declaration order and returns the first whose label or code matches, ignoring case.
 * Text that matches nothing maps to UNDEF, so the lookup never returns null.
 */
package torralia.finance.IFRS9.geq.iLib.account.metrics;

/**
 * Each constant carries a label and a code. Both are package-visible final fields, so code in this
 * package can read them directly as well as through the getters.
 */
public enum MetricName {
    /**
     * The two strings after each constant are its label and its code. Labels may contain spaces
     * and mixed case, while codes are single tokens. The lookup accepts either, so '  Total Assets
     * ' and 'tot_assets' both resolve here.
     */
    TOTAL_ASSETS("total assets", "TOT_ASSETS"),             // A
    TOTAL_CURRENT_ASSETS("total current assets", "TOT_CURR_ASSETS"),    // ACA
    TOTAL_AR("total accounts receivable","TOT_AR"),         // AR
    TOTAL_LT_ASSETS("total long-term assets", "TOT_LT_ASSETS"),         // ALT
    TOTAL_LIAB("total liabilities", "TOT_LIAB"),            // L
    TOTAL_CURRENT_LIAB("total current liabilities", "TOT_CURR_LIAB"),    // LCL
    TOTAL_AP("total account payables", "TOT_AP"),           // AP
    TOTAL_LT_LIAB("total long-term liabilities", "TOT_LT_LIAB"),         // LLT
    TOTAL_ST_DEBT("total short-tem debt", "TOT_ST_DEBT"),           // D_ST
    TOTAL_LT_DEBT("total long-tem debt", "TOT_LT_DEBT"),           // D_LT
    TOTAL_DEBT("total debt", "TOT_DEBT"),               // D
    NET_DEBT("net debt", "NET_DEBT"),                   // ND
    TOTAL_EQTY("total equity", "TOT_EQTY"),              // EQ
    TOTAL_BOOK_CAPITAL("total book capitalization", "TOT_BOOK_CAPITAL"), // K
    TOTAL_LIAB_EQTY("total liabilities and equity", "TOT_LIAB_EQTY"),
    TOTAL_REV("total revenue","TOT_REV"),                   // REV
    TOTAL_COGS("total COGS", "TOT_COGS"),              // COGS
    GM("gross margin", "GM"),                              // GM
    OPEX("total operating expense", "OPEX"),                // OPEX
    TOTAL_INT("total interest expense", "TOT_INT"),
    /**
     * The code here is 'D&A', so lookup text 'd&a' resolves to this constant. The ampersand is
     * compared literally like any other character.
     */
    AMORT_DEPR("amortization and depreciation", "D&A"),     // DA
    EBT("earnings before tax", "EBT"),                // EBT
    EBIT("earnings before interest and tax", "EBIT"),
    EBITA("earnings before interest, tax and amortization", "EBITA"),
    EBITDA("earnings before interest, tax and D&A", "EBITDA"), // EBITDA
    NI("net income", "NI"),                               // NI
    INC_TAX("total income tax", "INC_TAX"),
    CFO("cash flows from operations", "CFO"),
    CFI("cash flows from investing activities", "CFI"),
    CFF("cash flows from financing activities", "CFF"),
    FFO("funds from operations", "FFO"),
    RCF("retained cash flows", "RCF"),
    FCF("free cash flows", "FCF"),
    /**
     * Shares the label 'working capital' with D_WC below. Because this constant's branch is tested
     * first, the text 'working capital' always resolves here.
     */
    WC("working capital", "WC"),
    /**
     * Since WC matches its label first, text reaches this constant only through its code, for
     * example 'd_wc' or 'D_WC'.
     */
    D_WC("working capital", "D_WC"),
    CAPEX("capital expenditures", "CAPEX"),
    D_AR("Decrease (increase) in A/R","D_AR"),
    D_INV("Decrease (increase) in inventory", "D_INV"),
    D_OTHER_ASSETS_ST("Decrease (increase) in other current assets", "D_OTHER_ASSETS_ST"),
    D_OTHER_ASSETS_LT("Decrease (increase) in other long-term assets", "D_OTHER_ASSETS_LT"),
    D_AP("Increase (decrease) in A/P", "D_AP"),
    D_OTHER_LIAB_ST("Increase (decrease) in other short-term liabilities", "D_OTHER_LIAB_ST"),
    D_OTHER_LIAB_LT("Increase (decrease) in other long-term liabilities","D_OTHER_LIAB_LT"),
    D_ACQUISITION("Increase in asset value due to acquisitions", "D_ACQUISITION"),
    D_INVEST("increase in investments", "D_INVEST"),
    D_INVEST_IC("increase in I/C investments", "D_INVEST_IC"),
    D_DEBT_ST("Increase in debt - short term", "D_DEBT_ST"),           // D_ST
    D_DEBT_LT("Increase in debt - long term", "D_DEBT_LT"),           // D_LT
    D_OCI("Increase in other comprehensive income", "D_OCI"),
    D_EQTY("Issuance of common stock and adjustment to equity", "D_EQTY"),
    D_RE("Change in retained earnings", "D_RE"),
    TEST_BS("balance sheet balancing test", "TEST_BS"),
    TEST_IS("income statement balancing test", "TEST_IS"),
    TEST_CF("cash flow statement balancing test", "TEST_CF"),
    TEST_CAPEX("capex account test", "TEST_CAPEX"),
    /**
     * Returned for any unmatched text. The strings 'undefined' and 'UNDEF' have no branch of their
     * own, but they still land here through the final else.
     */
    UNDEF("undefined", "UNDEF");

    /**
     * Label matched case-insensitively by the lookup. It is separate from the built-in name(),
     * which still returns the constant identifier.
     */
    final String name;
    /**
     * Code, the second form the lookup accepts. It often echoes the identifier but can differ, as
     * with TOT_ASSETS for TOTAL_ASSETS or D&A for AMORT_DEPR.
     */
    final String id;

    /**
     * Runs once per constant when the enum class initialises. The strings are stored as given,
     * with no trimming or case change, so matching relies on the lookup ignoring case.
     */
    MetricName (String name, String id) {
        this.name = name;
        this.id = id;
    }
    /**
     * Returns the label, e.g. 'total revenue' for TOTAL_REV, not the identifier that name() gives.
     * Feeding a label back to getMetricName returns the same constant for every constant except
     * D_WC, whose label resolves to WC.
     */
    public String getName () { return name; }
    /**
     * Returns the code, e.g. 'TOT_REV' for TOTAL_REV; passing 'TOT_REV' back to getMetricName
     * yields TOTAL_REV again.
     */
    public String getId () { return id; }


    /**
     * Works as a linear chain of tests, one per constant except UNDEF, in declaration order, each
     * accepting the label or the code. The first hit returns, and anything left over yields UNDEF.
     * A null argument throws NullPointerException at the trim call. A constant added to the enum
     * without its own branch here can never be produced from text; its label or code would return
     * UNDEF.
     */
    public static MetricName getMetricName(String name) {
        // Trimming strips surrounding whitespace, so ' EBIT\t' becomes 'ebit' and then matches
        // EBIT's code. Inner spaces are kept, so 'total  assets' with two spaces matches nothing
        // and yields UNDEF.
        name = name.trim().toLowerCase();

        // Within each branch the label is tested before the code. No label equals another
        // constant's code, so across constants only the WC/D_WC label clash depends on branch
        // order. Example: 'Gross Margin' becomes 'gross margin', fails every earlier branch, and
        // matches GM's label.
        if (name.equalsIgnoreCase(TOTAL_ASSETS.name)||(name.equalsIgnoreCase(TOTAL_ASSETS.id)))
            return TOTAL_ASSETS;
        else if (name.equalsIgnoreCase(TOTAL_CURRENT_ASSETS.name)||(name.equalsIgnoreCase(TOTAL_CURRENT_ASSETS.id)))
            return TOTAL_CURRENT_ASSETS;
        else if (name.equalsIgnoreCase(TOTAL_AR.name)||(name.equalsIgnoreCase(TOTAL_AR.id)))
            return TOTAL_AR;
        else if (name.equalsIgnoreCase(TOTAL_LT_ASSETS.name)||(name.equalsIgnoreCase(TOTAL_LT_ASSETS.id)))
            return TOTAL_LT_ASSETS;
        else if (name.equalsIgnoreCase(TOTAL_LIAB.name)||(name.equalsIgnoreCase(TOTAL_LIAB.id)))
            return TOTAL_LIAB;
        else if (name.equalsIgnoreCase(TOTAL_CURRENT_LIAB.name)||(name.equalsIgnoreCase(TOTAL_CURRENT_LIAB.id)))
            return TOTAL_CURRENT_LIAB;
        else if (name.equalsIgnoreCase(TOTAL_AP.name)||(name.equalsIgnoreCase(TOTAL_AP.id)))
            return TOTAL_AP;
        else if (name.equalsIgnoreCase(TOTAL_LT_LIAB.name)||(name.equalsIgnoreCase(TOTAL_LT_LIAB.id)))
            return TOTAL_LT_LIAB;
        else if (name.equalsIgnoreCase(TOTAL_ST_DEBT.name)||(name.equalsIgnoreCase(TOTAL_ST_DEBT.id)))
            return TOTAL_ST_DEBT;
        else if (name.equalsIgnoreCase(TOTAL_LT_DEBT.name)||(name.equalsIgnoreCase(TOTAL_LT_DEBT.id)))
            return TOTAL_LT_DEBT;
        else if (name.equalsIgnoreCase(TOTAL_DEBT.name)||(name.equalsIgnoreCase(TOTAL_DEBT.id)))
            return TOTAL_DEBT;
        else if (name.equalsIgnoreCase(NET_DEBT.name)||(name.equalsIgnoreCase(NET_DEBT.id)))
            return NET_DEBT;
        else if (name.equalsIgnoreCase(TOTAL_EQTY.name)||(name.equalsIgnoreCase(TOTAL_EQTY.id)))
            return TOTAL_EQTY;
        else if (name.equalsIgnoreCase(TOTAL_BOOK_CAPITAL.name)||(name.equalsIgnoreCase(TOTAL_BOOK_CAPITAL.id)))
            return TOTAL_BOOK_CAPITAL;
        else if (name.equalsIgnoreCase(TOTAL_LIAB_EQTY.name)||(name.equalsIgnoreCase(TOTAL_LIAB_EQTY.id)))
            return TOTAL_LIAB_EQTY;
        else if (name.equalsIgnoreCase(TOTAL_REV.name)||(name.equalsIgnoreCase(TOTAL_REV.id)))
            return TOTAL_REV;
        else if (name.equalsIgnoreCase(TOTAL_COGS.name)||(name.equalsIgnoreCase(TOTAL_COGS.id)))
            return TOTAL_COGS;
        else if (name.equalsIgnoreCase(GM.name)||(name.equalsIgnoreCase(GM.id)))
            return GM;
        else if (name.equalsIgnoreCase(OPEX.name)||(name.equalsIgnoreCase(OPEX.id)))
            return OPEX;
        else if (name.equalsIgnoreCase(TOTAL_INT.name)||(name.equalsIgnoreCase(TOTAL_INT.id)))
            return TOTAL_INT;
        else if (name.equalsIgnoreCase(AMORT_DEPR.name)||(name.equalsIgnoreCase(AMORT_DEPR.id)))
            return AMORT_DEPR;
        else if (name.equalsIgnoreCase(EBT.name)||(name.equalsIgnoreCase(EBT.id)))
            return EBT;
        else if (name.equalsIgnoreCase(EBIT.name)||(name.equalsIgnoreCase(EBIT.id)))
            return EBIT;
        else if (name.equalsIgnoreCase(EBITA.name)||(name.equalsIgnoreCase(EBITA.id)))
            return EBITA;
        else if (name.equalsIgnoreCase(EBITDA.name)||(name.equalsIgnoreCase(EBITDA.id)))
            return EBITDA;
        else if (name.equalsIgnoreCase(NI.name)||(name.equalsIgnoreCase(NI.id)))
            return NI;
        else if (name.equalsIgnoreCase(INC_TAX.name)||(name.equalsIgnoreCase(INC_TAX.id)))
            return INC_TAX;
        else if (name.equalsIgnoreCase(CFO.name)||(name.equalsIgnoreCase(CFO.id)))
            return CFO;
        else if (name.equalsIgnoreCase(CFI.name)||(name.equalsIgnoreCase(CFI.id)))
            return CFI;
        else if (name.equalsIgnoreCase(CFF.name)||(name.equalsIgnoreCase(CFF.id)))
            return CFF;
        else if (name.equalsIgnoreCase(FFO.name)||(name.equalsIgnoreCase(FFO.id)))
            return FFO;
        else if (name.equalsIgnoreCase(RCF.name)||(name.equalsIgnoreCase(RCF.id)))
            return RCF;
        else if (name.equalsIgnoreCase(FCF.name)||(name.equalsIgnoreCase(FCF.id)))
            return FCF;
        else if (name.equalsIgnoreCase(WC.name)||(name.equalsIgnoreCase(WC.id)))
            return WC;
        else if (name.equalsIgnoreCase(D_WC.name)||(name.equalsIgnoreCase(D_WC.id)))
            return D_WC;
        else if (name.equalsIgnoreCase(CAPEX.name)||(name.equalsIgnoreCase(CAPEX.id)))
            return CAPEX;
        else if (name.equalsIgnoreCase(D_AR.name)||(name.equalsIgnoreCase(D_AR.id)))
            return D_AR;
        else if (name.equalsIgnoreCase(D_INV.name)||(name.equalsIgnoreCase(D_INV.id)))
            return D_INV;
        else if (name.equalsIgnoreCase(D_OTHER_ASSETS_ST.name)||(name.equalsIgnoreCase(D_OTHER_ASSETS_ST.id)))
            return D_OTHER_ASSETS_ST;
        else if (name.equalsIgnoreCase(D_OTHER_ASSETS_LT.name)||(name.equalsIgnoreCase(D_OTHER_ASSETS_LT.id)))
            return D_OTHER_ASSETS_LT;
        else if (name.equalsIgnoreCase(D_AP.name)||(name.equalsIgnoreCase(D_AP.id)))
            return D_AP;
        else if (name.equalsIgnoreCase(D_OTHER_LIAB_ST.name)||(name.equalsIgnoreCase(D_OTHER_LIAB_ST.id)))
            return D_OTHER_LIAB_ST;
        else if (name.equalsIgnoreCase(D_OTHER_LIAB_LT.name)||(name.equalsIgnoreCase(D_OTHER_LIAB_LT.id)))
            return D_OTHER_LIAB_LT;
        else if (name.equalsIgnoreCase(D_ACQUISITION.name)||(name.equalsIgnoreCase(D_ACQUISITION.id)))
            return D_ACQUISITION;
        else if (name.equalsIgnoreCase(D_INVEST.name)||(name.equalsIgnoreCase(D_INVEST.id)))
            return D_INVEST;
        else if (name.equalsIgnoreCase(D_INVEST_IC.name)||(name.equalsIgnoreCase(D_INVEST_IC.id)))
            return D_INVEST_IC;
        else if (name.equalsIgnoreCase(D_DEBT_ST.name)||(name.equalsIgnoreCase(D_DEBT_ST.id)))
            return D_DEBT_ST;
        else if (name.equalsIgnoreCase(D_DEBT_LT.name)||(name.equalsIgnoreCase(D_DEBT_LT.id)))
            return D_DEBT_LT;
        else if (name.equalsIgnoreCase(D_OCI.name)||(name.equalsIgnoreCase(D_OCI.id)))
            return D_OCI;
        else if (name.equalsIgnoreCase(D_EQTY.name)||(name.equalsIgnoreCase(D_EQTY.id)))
            return D_EQTY;
        else if (name.equalsIgnoreCase(D_RE.name)||(name.equalsIgnoreCase(D_RE.id)))
            return D_RE;
        else if (name.equalsIgnoreCase(TEST_BS.name)||(name.equalsIgnoreCase(TEST_BS.id)))
            return TEST_BS;
        else if (name.equalsIgnoreCase(TEST_IS.name)||(name.equalsIgnoreCase(TEST_IS.id)))
            return TEST_IS;
        else if (name.equalsIgnoreCase(TEST_CF.name)||(name.equalsIgnoreCase(TEST_CF.id)))
            return TEST_CF;
        else if (name.equalsIgnoreCase(TEST_CAPEX.name)||(name.equalsIgnoreCase(TEST_CAPEX.id)))
            return TEST_CAPEX;
        else
            return UNDEF;
    }
}
