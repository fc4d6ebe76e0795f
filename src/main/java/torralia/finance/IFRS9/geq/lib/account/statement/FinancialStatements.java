/*
 * Holds at most one financial statement per FinancialStatementType, in a map that keeps insertion
 * order by default.
 */
package torralia.finance.IFRS9.geq.lib.account.statement;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;

public class FinancialStatements implements IFinancialStatements {
	
	protected Map<FinancialStatementType, IFinancialStatement> statements = new LinkedHashMap<>();

	@Override
	public void setStatements(Map<FinancialStatementType, IFinancialStatement> statements) {
		// Adopts the caller's map itself, so that map's kind decides iteration order and later
		// changes made by the caller show up here.
		this.statements = statements;
	}
	
	@Override
	public Map<FinancialStatementType, IFinancialStatement> getStatements() {
		return statements;
	}
	
	
}
