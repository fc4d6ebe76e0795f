/*
 * Contract for an action that describes an IEcoObject as text and fills a JTable with that
 * object's financial data of one FinancialStatementType.
 */
package torralia.finance.IFRS9.geq.iAction.economics;

import javax.swing.JTable;

import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;
import torralia.finance.IFRS9.geq.iLib.objects.IEcoObject;

public interface ILoadEcoObjectInfoAction {

	String loadObjectInfo(IEcoObject ecoObject);

	void loadFinancialData(IEcoObject ecoObject, FinancialStatementType financialStatementType, JTable tableFormated);

}
