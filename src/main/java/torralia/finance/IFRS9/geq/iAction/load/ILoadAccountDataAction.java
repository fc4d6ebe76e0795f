package torralia.finance.IFRS9.geq.iAction.load;

import java.util.Date;
import java.util.List;

import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;

/**
 * Loads an agent's statement data for a date range given as strings.
 */
public interface ILoadAccountDataAction {

	void loadFinancialData(String agentId, String dateFrom, String dateTo,
			FinancialStatementType financialStatementType);

	/**
	 * The dates come back as Date objects, unlike the string bounds passed to loadFinancialData.
	 */
	List<Date> getDates();

}
