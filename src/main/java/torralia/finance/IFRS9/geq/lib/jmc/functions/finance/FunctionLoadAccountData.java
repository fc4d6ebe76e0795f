/*
 * Exposes account loading as a formula function. evaluate reads four string arguments, resolves
 * the first as a resource path relative to this class and maps the fourth to a statement type. It
 * passes all of them to the held load action, then returns whatever that action reports as its
 * financial data.
 */
package torralia.finance.IFRS9.geq.lib.jmc.functions.finance;

import torralia.finance.IFRS9.geq.action.load.LoadAccountDataAction;
import torralia.finance.IFRS9.geq.iAction.load.ILoadAccountDataAction;
import torralia.finance.IFRS9.geq.iLib.account.statement.FinancialStatementType;

import jkr.core.utils.resolver.PathResolver;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionLoadAccountData extends Function {
	
	private ILoadAccountDataAction loadAccountDataAction;
	
	public FunctionLoadAccountData() {
		super();
		// A single action instance belongs to this function object and is reused by every evaluate
		// call.
		this.loadAccountDataAction = new LoadAccountDataAction();
	}

	@Override
	public Object evaluate() throws EvalException {
		// get input arguments
		String baseFolderPath = PathResolver.getResourcePath((String) this.args.get(0), this.getClass());
		// Arguments are cast by position, so a non-String value at index 1 to 3 throws
		// ClassCastException rather than EvalException.
		String relFolderPath = (String) this.args.get(1);
		String fileName = (String) this.args.get(2);
		String sType = (String) this.args.get(3);
		FinancialStatementType type = FinancialStatementType.getStatementType(sType);
		
		// load
		loadAccountDataAction.loadFinancialData(baseFolderPath, relFolderPath, fileName, type);
		
		return loadAccountDataAction.getFinancialData();
	}

	@Override
	public String getUsage() {
		return "Map<AccountType, Map<AccountName, Map<Date, Double>>> LOADACCOUNTDATA(String baseFolderPath, String relFolderPath, String fileName, String type)";
	}

	@Override
	public String getDescription() {
		return "Return mapping from account names to account values.";
	}

}
