/*
 * Lists the three financial statement kinds plus UNDEF, each with a lowercase label and a short
 * id, and maps text to a kind. getStatementType lowercases and trims the input, compares labels
 * exactly and ids ignoring case, and returns UNDEF when nothing matches.
 */
package torralia.finance.IFRS9.geq.iLib.account.statement;

public enum FinancialStatementType {
    BALANCE_SHEET("balance sheet","BS"),
    PROFIT_AND_LOSS("profit and loss","P&L"),
    CASH_FLOWS("cash flows","CF"),
    UNDEF("undefined","UNDEF");
    final String label;
    final String id;

    FinancialStatementType(String label, String id) {
        this.label = label;
        this.id = id;
    }

    public String getLabel() {return label;}

    /**
     * For example, " P&L " becomes "p&l" and matches PROFIT_AND_LOSS by its id. A null argument
     * throws at toLowerCase.
     */
    public static FinancialStatementType getStatementType(String type){
        type = type.toLowerCase().trim();
        // ids are upper case while the input is lowered, so they are compared ignoring case
        if (type.equals(BALANCE_SHEET.label)||type.equalsIgnoreCase(BALANCE_SHEET.id))
            return BALANCE_SHEET;
        else if (type.equals(PROFIT_AND_LOSS.label)||type.equalsIgnoreCase(PROFIT_AND_LOSS.id))
            return PROFIT_AND_LOSS;
        else if (type.equals(CASH_FLOWS.label)||type.equalsIgnoreCase(CASH_FLOWS.id))
            return CASH_FLOWS;
        else return UNDEF;
    }
}
