/*
 * Declares a factory that builds a financial statement from dates, account names, a nested list of
 * values and two attribute maps. It can also set up a standard statement from a string dictionary,
 * bundle statements into one collection and copy a statement. It redeclares the log collector
 * inherited from IFactory.
 */
package torralia.finance.IFRS9.geq.iLib.factory;

import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;

public interface IFactoryFinancialStatement extends IFactory {
    
    /**
     * Keys for account attributes, covering description, id, the intercompany flag and the parties
     * received from or paid to.
     */
    public final static String KEY_ACCOUNT_DESCRIPTION = "account-name";
    public final static String KEY_ACCOUNT_ID = "account-id";
    public final static String KEY_IS_INTERCOMPANY = "is-intercompany";
    public final static String KEY_RECEIVED_FROM = "received-from";
    public final static String KEY_PAID_TO = "paid-to";

    public IFinancialStatement buildFinancialStatement(
            String statementName,
            List<Date> dates,
            List<String> accountNames,
            List<List<Double>> values,
            Map<String, Object> mapAttributes,
            Map<String, Number> valueAttributes);

    public void buildStandardFinancialStatement(IFinancialStatement statement, Map<String, String> dictionary);

    public IFinancialStatements buildStatements(List<IFinancialStatement> data);
    
    public IFinancialStatement copyStatement(IFinancialStatement statement);

    @Override
    public IFactoryLogs getLogs();

}
