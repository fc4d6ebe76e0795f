/*
 * Builds the Hull function library: the constructor adds one function instance per script name to
 * the inherited functionLibrary map after the base constructor runs, so a base entry with the same
 * name is replaced. Scripts look functions up by these keys, and DATE gives them the Date values
 * that cash flows and discounts are keyed by.
 */
package torralia.finance.jmc.function.Hull;

import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.FunctionDiscounts;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.account.FunctionAccountBalance;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.account.FunctionAccountSaving;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow.FunctionBond;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow.FunctionBondCashFlow;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow.FunctionBondPrice;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow.FunctionBondYield;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow.FunctionCashFlow;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow.FunctionCashFlowModel;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.coupon.FunctionDateValue;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.coupon.FunctionDayCount;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.output.FunctionAccountSavingData;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.output.FunctionBondData;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.output.FunctionCashFlowData;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.transform.FunctionInterestDeferral;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.value.FunctionIRR;
import torralia.finance.jmc.function.Hull.Derivatives2003.ch05.value.FunctionNPV;

import jkr.parser.lib.jmc.formula.function.library.LibraryFunction;

/**
 * Library of the Hull (Derivatives 2003) formula functions, registered under the names of
 * their usage strings, with DATE to make the dates they take.
 */
public class LibraryFunctionHull extends LibraryFunction {

	public LibraryFunctionHull() {
		super();
		functionLibrary.put("DISCOUNTS", new FunctionDiscounts());
		functionLibrary.put("ACCOUNTBALANCE", new FunctionAccountBalance());
		functionLibrary.put("ACCOUNTSAVING", new FunctionAccountSaving());
		functionLibrary.put("BOND", new FunctionBond());
		functionLibrary.put("BONDCASHFLOW", new FunctionBondCashFlow());
		functionLibrary.put("BONDPRICE", new FunctionBondPrice());
		functionLibrary.put("BONDYIELD", new FunctionBondYield());
		functionLibrary.put("CASHFLOW", new FunctionCashFlow());
		functionLibrary.put("CFM", new FunctionCashFlowModel());
		// The key is spelled DYCOUNT, and a script must call the day count function by that exact
		// name.
		functionLibrary.put("DYCOUNT", new FunctionDayCount());
		// DATE takes a text and an optional format; when only the text is given, it falls back to
		// dd/MM/yyyy.
		functionLibrary.put("DATE", new FunctionDateValue());
		// The three keys ending in DATA are separate entries from the keys with the same stem
		// above, so BONDDATA and BOND name different functions.
		functionLibrary.put("ACCOUNTSAVINGDATA", new FunctionAccountSavingData());
		functionLibrary.put("BONDDATA", new FunctionBondData());
		functionLibrary.put("CASHFLOWDATA", new FunctionCashFlowData());
		functionLibrary.put("INTERESTDEFERRAL", new FunctionInterestDeferral());
		// The order of the puts matters only when two of them share a key, and every key in this
		// constructor is distinct.
		functionLibrary.put("IRR", new FunctionIRR());
		functionLibrary.put("NPV", new FunctionNPV());
	}

}
