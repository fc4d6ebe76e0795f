/*
 * Declares two operations on pairs of financial statements: merge takes a target and a source, and
 * expand takes an extended and a target statement.
 */
package torralia.finance.IFRS9.geq.iLib.calculator;

import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;

public interface ICalculatorFinancialStatement {

    public void merge(IFinancialStatement targetStatement, IFinancialStatement sourceStatement);

    public void expand(IFinancialStatement extendedStatement, IFinancialStatement targetStatement);

}
