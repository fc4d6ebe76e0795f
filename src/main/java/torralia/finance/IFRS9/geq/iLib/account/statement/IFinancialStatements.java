/*
 * Exposes a setter and a getter for financial statements held in a map keyed by
 * FinancialStatementType.
 */
package torralia.finance.IFRS9.geq.iLib.account.statement;

import java.util.Map;

public interface IFinancialStatements {

    void setStatements(Map<FinancialStatementType, IFinancialStatement> statements);

    Map<FinancialStatementType, IFinancialStatement> getStatements();

}
