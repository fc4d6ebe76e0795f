/*
 * Turns a date-to-amount mapping into a CashFlow object. Its issue and maturity dates are the
 * first and last keys in the map's iteration order; for example, keys d1, d2, d3 give issue d1 and
 * maturity d3.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.cashflow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.CashFlow;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * CASHFLOW function of JMC
 * 
 *
 */
public class FunctionCashFlow extends Function {

	@Override
	public Object evaluate()  throws EvalException {

		ICashFlow cashFlow = new CashFlow();
		
		@SuppressWarnings("unchecked")
		Map<Date, Double> mapping = (Map<Date, Double>) args.get(0);
		// Keys are taken in iteration order, not sorted. An empty mapping throws
		// IndexOutOfBoundsException below. A single entry makes the issue and maturity dates the
		// same.
		List<Date> dates = new ArrayList<Date>(mapping.keySet());
		
		//issueDate issue date  
		cashFlow.setIssueDate(dates.get(0));		
		//maturityDate maturity date  
		cashFlow.setMaturityDate(dates.get(dates.size() - 1));		
		// The whole mapping is set as the cash flow, including the two dates used above as its
		// endpoints.
		cashFlow.setCashFlow(mapping);
		
		return cashFlow;
	}
	

	@Override
	public String getUsage() {
		return "ICashFlow CASHFLOW(Map<Date, Double> cashFlow);";
	}

	@Override
	public String getDescription() {
		return "Return the cash flow with given date=>value mapping;";
	}
}
