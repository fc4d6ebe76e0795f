/*
 * Enumerates financial ratios, each with a display label and a short id, and turns free text into
 * a constant. getRatioName trims the input, then compares it with each constant's label and id in
 * declaration order, ignoring case. It returns the first match and otherwise falls back to UNDEF.
 * The two final fields of each constant are the only data the lookup reads.
 */
package torralia.finance.IFRS9.geq.iLib.account.ratio;

public enum RatioName{
    /**
     * Each constant takes its display label first and its short id second, and getRatioName
     * accepts either. No label or id repeats across constants, so the order of the checks does not
     * change which constant comes back.
     */
    DEBT_EBITDA("Debt to EBITDA","DEBT/EBITDA"),
    DEBT_EQTY("Debt to Equity","DEBT/EQTY"),
    EBIT_INT_EXP("EBIT to Interest Expense","EBIT/INT_EXP"),
    EBITA_INT_EXP("EBITA to Interest Expense","EBITA/INT_EXP"),
    EBITDA_INT_EXP("EBITDA to Interest Expense","EBITDA/INT_EXP"),
    DEBT_TOT_CAPITAL("Debt to Total Book Capitalization","DEBT/TOT_CAPITAL"),
    DEBT_ASSETS("Debt to Total Assets","DEBT/ASSETS"),
    ASSETS_EQTY("Equity Multiplier","ASSETS/EQTY"),
    GM("Gross Margin","GM"),
    OM("Operating Margin","OM"),
    EBT_REV("Pre-tax Margin","EBT/REV"),
    NI_REV("Net-income Margin","NI/REV"),
    ROA_OP("Operating Return on Assets","ROA_OP"),
    /**
     * ROA_OP and ROA are compared as whole strings, never as prefixes, so "roa" matches only ROA.
     */
    ROA("Return on Assets","ROA"),
    ROC("Return on Capital","ROC"),
    ROE("Return on Equity","ROE"),
    RCE("Return on Common Equity","RCE"),
    P_NI("Price to Earnings","P/NI"),
    P_CFO("Price to Cash Flow","P/CFO"),
    P_REV("Price to Sales","P/REV"),
    P_BOOK_EQTY("Price to Book Value","P/BOOK_EQTY"),
    EPS("Basic Earnings per Share","EPS"),
    EPS_DILUTE("Diluted Earnings per Share","EPS_DILUTE"),
    CFO_SHARES("Cash Flow per Share","CFO/SHARES"),
    EBITDA_SHARES("EBITDA per Share","EBITDA/SHARES"),
    DIV_SHARES("Dividends per Share","DIV/SHARES"),
    DIV_PAYOUT("Dividend Payout","DIV_PAYOUT"),
    RETENTION("Retention Rate","RETENTION"),
    GR("Sustainable Growth Rate","GR"),
    CURRENT_RATIO("Current Ratio","CURR_ASSETS/CURR_LIAB"),
    /**
     * Ids may contain formula text such as parentheses and plus signs, and the input must spell it
     * exactly apart from case and outer whitespace; for example "(cash+ar)/curr_liab" gives
     * QUICK_RATIO.
     */
    QUICK_RATIO("Quick Ratio","(CASH+AR)/CURR_LIAB"),
    CASH_RATIO("Cash Ratio","CASH/CURR_LIAB"),
    /**
     * The id INT_EXP also appears inside the EBIT, EBITA and EBITDA interest ids, but each
     * comparison covers the whole string, so "int_exp" resolves only to this constant.
     */
    INT_EXP("Effective Interest Rate","INT_EXP"),
    CFO_NET_DEBT("CFO to Net Debt","CFO/NET_DEBT"),
    REV("Revenue (in billions)","REV"),
    /**
     * UNDEF has no branch of its own in getRatioName, so "undefined", "UNDEF" and any unknown text
     * all reach it through the final else.
     */
    UNDEF("undefined","UNDEF");

    /**
     * Holds the display label, which differs from the built-in Enum name(): GM.getName() is "Gross
     * Margin" while GM.name() is "GM".
     */
    final String name;
    final String id;

    RatioName(String name, String id){
        this.name = name;
        this.id = id;
    }

    public String getName(){
        return name;
    }

    public String getId(){
        return id;
    }

    /**
     * Never returns null, but a null argument throws NullPointerException at trim. For example, "
     * Debt to Equity " trims to "debt to equity" and matches the label of DEBT_EQTY. An empty
     * string, or a label with doubled inner spaces, falls through to UNDEF.
     */
    public static RatioName getRatioName(String name){
        name = name.trim().toLowerCase();
        // Each branch checks the label and then the id, both ignoring case, so the lowercasing
        // above does not limit which spellings match.
        if (name.equalsIgnoreCase(DEBT_EBITDA.name)||name.equalsIgnoreCase(DEBT_EBITDA.id))
            return DEBT_EBITDA;
        else if (name.equalsIgnoreCase(DEBT_EQTY.name)||name.equalsIgnoreCase(DEBT_EQTY.id))
            return DEBT_EQTY;
        else if  (name.equalsIgnoreCase(EBIT_INT_EXP.name)||name.equalsIgnoreCase(EBIT_INT_EXP.id))
            return EBIT_INT_EXP;
        else if (name.equalsIgnoreCase(EBITA_INT_EXP.name)||name.equalsIgnoreCase(EBITA_INT_EXP.id))
            return EBITA_INT_EXP;
        else if (name.equalsIgnoreCase(EBITDA_INT_EXP.name)||name.equalsIgnoreCase(EBITDA_INT_EXP.id))
            return EBITDA_INT_EXP;
        else if (name.equalsIgnoreCase(DEBT_TOT_CAPITAL.name)||name.equalsIgnoreCase(DEBT_TOT_CAPITAL.id))
            return DEBT_TOT_CAPITAL;
        else if (name.equalsIgnoreCase(DEBT_ASSETS.name)||name.equalsIgnoreCase(DEBT_ASSETS.id))
            return DEBT_ASSETS;
        else if (name.equalsIgnoreCase(ASSETS_EQTY.name)||name.equalsIgnoreCase(ASSETS_EQTY.id))
            return ASSETS_EQTY;
        else if (name.equalsIgnoreCase(GM.name)||name.equalsIgnoreCase(GM.id))
            return GM;
        else if (name.equalsIgnoreCase(OM.name)||name.equalsIgnoreCase(OM.id))
            return OM;
        else if (name.equalsIgnoreCase(EBT_REV.name)||name.equalsIgnoreCase(EBT_REV.id))
            return EBT_REV;
        else if (name.equalsIgnoreCase(NI_REV.name)||name.equalsIgnoreCase(NI_REV.id))
            return NI_REV;
        else if (name.equalsIgnoreCase(ROA_OP.name)||name.equalsIgnoreCase(ROA_OP.id))
            return ROA_OP;
        else if (name.equalsIgnoreCase(ROA.name)||name.equalsIgnoreCase(ROA.id))
            return ROA;
        else if (name.equalsIgnoreCase(ROC.name)||name.equalsIgnoreCase(ROC.id))
            return ROC;
        else if (name.equalsIgnoreCase(ROE.name)||name.equalsIgnoreCase(ROE.id))
            return ROE;
        else if (name.equalsIgnoreCase(RCE.name)||name.equalsIgnoreCase(RCE.id))
            return RCE;
        else if (name.equalsIgnoreCase(P_NI.name)||name.equalsIgnoreCase(P_NI.id))
            return P_NI;
        else if (name.equalsIgnoreCase(P_CFO.name)||name.equalsIgnoreCase(P_CFO.id))
            return P_CFO;
        else if (name.equalsIgnoreCase(P_REV.name)||name.equalsIgnoreCase(P_REV.id))
            return P_REV;
        else if (name.equalsIgnoreCase(P_BOOK_EQTY.name)||name.equalsIgnoreCase(P_BOOK_EQTY.id))
            return P_BOOK_EQTY;
        else if (name.equalsIgnoreCase(EPS.name)||name.equalsIgnoreCase(EPS.id))
            return EPS;
        else if (name.equalsIgnoreCase(EPS_DILUTE.name)||name.equalsIgnoreCase(EPS_DILUTE.id))
            return EPS_DILUTE;
        else if (name.equalsIgnoreCase(CFO_SHARES.name)||name.equalsIgnoreCase(CFO_SHARES.id))
            return CFO_SHARES;
        else if (name.equalsIgnoreCase(EBITDA_SHARES.name)||name.equalsIgnoreCase(EBITDA_SHARES.id))
            return EBITDA_SHARES;
        else if (name.equalsIgnoreCase(DIV_SHARES.name)||name.equalsIgnoreCase(DIV_SHARES.id))
            return DIV_SHARES;
        else if (name.equalsIgnoreCase(DIV_PAYOUT.name)||name.equalsIgnoreCase(DIV_PAYOUT.id))
            return DIV_PAYOUT;
        else if (name.equalsIgnoreCase(RETENTION.name)||name.equalsIgnoreCase(RETENTION.id))
            return RETENTION;
        else if (name.equalsIgnoreCase(GR.name)||name.equalsIgnoreCase(GR.id))
            return GR;
        else if (name.equalsIgnoreCase(CURRENT_RATIO.name)||name.equalsIgnoreCase(CURRENT_RATIO.id))
            return CURRENT_RATIO;
        else if (name.equalsIgnoreCase(QUICK_RATIO.name)||name.equalsIgnoreCase(QUICK_RATIO.id))
            return QUICK_RATIO;
        else if (name.equalsIgnoreCase(CASH_RATIO.name)||name.equalsIgnoreCase(CASH_RATIO.id))
            return CASH_RATIO;
        else if (name.equalsIgnoreCase(INT_EXP.name)||name.equalsIgnoreCase(INT_EXP.id))
            return INT_EXP;
        else if (name.equalsIgnoreCase(CFO_NET_DEBT.name)||name.equalsIgnoreCase(CFO_NET_DEBT.id))
            return CFO_NET_DEBT;
        else if (name.equalsIgnoreCase(REV.name)||name.equalsIgnoreCase(REV.id))
            return REV;
        else return UNDEF;
    }
}
