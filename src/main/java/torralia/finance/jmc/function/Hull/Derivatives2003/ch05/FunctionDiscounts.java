/*
 * Wraps a date-to-discount mapping and a list of target dates into a Discounts object, which
 * interpolates discount factors for those dates. Both arguments are cast unchecked, so wrong
 * element types surface only when the object uses them.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05;

import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation.Discounts;

import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.FunctionDate;

/**
 * DISCOUNTS function for JMC
 *
 */
public class FunctionDiscounts extends FunctionDate {
	
	@Override
	public Object evaluate()  throws EvalException {

		@SuppressWarnings("unchecked")
		Map<Date, Double> discounts = (Map<Date, Double>) args.get(0);
		@SuppressWarnings("unchecked")
		List<Date> dates = (List<Date>) args.get(1);
		
		// Neither collection is validated or sorted in this method.
		return new Discounts(discounts, dates);
	}

	@Override
	public String getUsage() {
		return "IDiscount DISCOUNTS(Map<Date, Double> discounts, List<Date> dates);";
	}

	@Override
	public String getDescription() {
		return "Return the discount factors object constructed by interpolating the discounts from a given discount mapping for a given list of dates.";
	}
}
