package torralia.finance.IFRS9.geq.iAction.load;

import java.util.Date;
import java.util.List;

import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;

/**
 * Loads statement data of one type from a file (base folder, relative folder, file name).
 */
public interface ILoadAccountDataAction {

	void loadFinancialData(String baseFolderPath, String relFolderPath, String fileName,
			FinancialStatementType financialStatementType);

	/**
	 * The dates of the loaded data.
	 */
	List<Date> getDates();

	/**
	 * The loaded statements by type.
	 */
	IFinancialStatements getFinancialData();

}
