/*
 * Sorts liability and equity account names into capital layers, each with a label and a rank.
 * getCapitalType maps an AccountName to its layer and returns UNDEF for any name without a case.
 * getCapitalTypes lists the five defined layers in rank order, and compare orders two layers by
 * rank.
 */
package torralia.finance.IFRS9.geq.iLib.models.merton;

import java.util.ArrayList;
import java.util.List;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;

public enum CapitalType {

    CURRENT("current liabilities", 1),
    DEBT_UNRELATED("long-term debt third-party", 2),
    DEBT_RELATED("long-term debt intercompany", 3),
    LT_OTHER("long-term other liabilities", 4),
    EQUITY("equity", 5),
    UNDEF("undefined", -1);
    
    final String label;
    /**
     * Rank runs from 1 for CURRENT to 5 for EQUITY; UNDEF holds -1, so compare puts it before
     * every other layer.
     */
    final int index;

    private CapitalType(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    /**
     * No case returns DEBT_RELATED, so that layer never comes from this method. Because the switch
     * is on an enum, a null argument throws NullPointerException.
     */
    public static CapitalType getCapitalType(AccountName accType) {
        switch (accType) {
            case DEBT_ST:
                return CapitalType.CURRENT;
            case DEBT_LT_CURRENT:
                return CapitalType.CURRENT;
            case TAX_PAYABLE_ST:
                return CapitalType.CURRENT;
            case LIAB_OTHER_ST:
                return CapitalType.CURRENT;
            case DEBT_LT:
                return CapitalType.DEBT_UNRELATED;
            case TAX_PAYABLE_LT:
                return CapitalType.LT_OTHER;
            case LIAB_OTHER_LT:
                return CapitalType.LT_OTHER;
            case RETAINED_EARNINGS:
                return CapitalType.EQUITY;
            case EQTY_CONTRIB:
                return CapitalType.EQUITY;
            case MINORITY_INTEREST:
                return CapitalType.EQUITY;
        }
        return CapitalType.UNDEF;
    }

    /**
     * Leaves out UNDEF and builds a new list on each call, in the same order as the ranks 1 to 5.
     */
    public static List<CapitalType> getCapitalTypes() {
        List<CapitalType> typeList = new ArrayList();
        typeList.add(CapitalType.CURRENT);
        typeList.add(CapitalType.DEBT_UNRELATED);
        typeList.add(CapitalType.DEBT_RELATED);
        typeList.add(CapitalType.LT_OTHER);
        typeList.add(CapitalType.EQUITY);
        return typeList;
    }

    /**
     * Example: compare(CURRENT, EQUITY) compares 1 with 5 and returns -1, while compare(EQUITY,
     * EQUITY) returns 0.
     */
    public static int compare(CapitalType t1, CapitalType t2) {
        return t1.index < t2.index ? -1 : t1.index > t2.index ? +1 : 0;
    }

}
