package torralia.finance.IFRS9.geq.iLib.account.statement;

import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.AccountName;
import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.metrics.IMetric;

/**
 * Ideal financial statement
 * Ideal financial statement is a tree from ideal accounts and metrics with several levels
 * up to the root element and all the accounts have temporal variables on the fixed list of dates
 */
public interface IFinancialStatement {

    /**
     * Fixes the dates on which every account's temporal values are held.
     */
    void setDates(List<Date> dates);

    /**
     * Added metrics are returned by getMetrics, keyed by String.
     */
    void addMetric(IMetric m);

    /**
     * Added accounts are returned by getAccountsStandard, keyed by AccountName.
     */
    void addAccountStandard(IAccount acc);

    FinancialStatementType getType();

    List<Date> getDates();

    /**
     * root of the tree of financial statement
     */
    IAccount getRoot();

    /**
     * second-level accounts
     */
    Map<AccountName, IAccount> getAccountsStandard();

    /**
     * multiple metrics in order to describe the financial statement
     */
    Map<String, IMetric> getMetrics();

}
