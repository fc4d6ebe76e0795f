/*
 * Declares a check of a list of financial statements against a tolerance, returning string-keyed
 * maps of integer-keyed strings.
 */
package torralia.finance.IFRS9.geq.iLib.validate;

import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatement;

public interface IValidatorFinancialStatement {
	Map<String, Map<Integer, String>> validate(List<IFinancialStatement> fstatements, Double tolerance);
}
