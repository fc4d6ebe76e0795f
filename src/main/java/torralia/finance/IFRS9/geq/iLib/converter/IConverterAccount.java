/*
 * Declares conversion of accounts into rows of objects. The accounts come either from a statement
 * or from a keyed map of any IAccount subtype, and each call also takes a date map from strings to
 * integers.
 */
package torralia.finance.IFRS9.geq.iLib.converter;

import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.IAccount;
import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;

public interface IConverterAccount {

    public List<List<Object>> accountsToArray(IFinancialStatement statement, Map<String, Integer> dateMap);

    public <A extends IAccount> List<List<Object>> accountsToArray(Map<String, A> accountMap, Map<String, Integer> dateMap);

}
