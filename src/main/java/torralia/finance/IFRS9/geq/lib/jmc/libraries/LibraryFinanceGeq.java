/*
 * Registers the two account-data formula functions in the inherited function map, keyed by the
 * names formulas call them by. Each library instance creates one instance of each function, and
 * every call through that library shares it.
 */
package torralia.finance.IFRS9.geq.lib.jmc.libraries;

import torralia.finance.IFRS9.geq.lib.jmc.functions.finance.FunctionLoadAccountData;
import torralia.finance.IFRS9.geq.lib.jmc.functions.finance.FunctionTableAccountData;

import jkr.parser.lib.jmc.formula.function.library.LibraryFunction;

public class LibraryFinanceGeq extends LibraryFunction {

	public LibraryFinanceGeq() {
		super();
		// register function
		registerFunctions();
	}
	
	/**
	 * Register available finance functions into library
	 */
	private void registerFunctions() {
		functionLibrary.put("LOADACCOUNTDATA", new FunctionLoadAccountData());
		functionLibrary.put("TABLEACCOUNTDATA", new FunctionTableAccountData());
	}

}
