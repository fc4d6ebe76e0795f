/*
 * Exposes a cash flow to formulas as a pair operator that takes the cash flow and a parameter map,
 * where the "field" entry picks what to return. The four fixed names return the matching getter's
 * value as it is. Any other name is matched against the cash type labels of a bond's or saving
 * account's per-date rows, giving a date-to-amount map. Other cash flow kinds give null for such
 * names.
 */
package torralia.finance.jmc.operation.HW.Derivatives2003.ch05;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IAccountSaving;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Reads one field of a cash flow: "dates", "cash-flow", "effective-date", "maturity-date",
 * or, for a bond or a saving account, a cash type label such as "interest paid" (date => value).
 */
public class GetCashFlowKey extends OperatorPair<ICashFlow, Map<String, Object>, Object> {

	public static final String KEY_FIELD = "field";

	@Override
	public Object transform(ICashFlow cashFlow, Map<String, Object> params) {
		// String.valueOf turns a missing entry into the text "null", so an absent field does not
		// throw here and goes on to the label search.
		String field = String.valueOf(params.get(KEY_FIELD));
		if (field.equals("dates"))
			return cashFlow.getDates();
		if (field.equals("cash-flow"))
			return cashFlow.getCashFlow();
		if (field.equals("effective-date"))
			return cashFlow.getEffectiveDate();
		if (field.equals("maturity-date"))
			return cashFlow.getMaturityDate();

		// The bond test comes first, so an object that is both a bond and a saving account is read
		// through its bond rows.
		Map<Date, Map<CashType, Double>> rows = cashFlow instanceof IBond ? ((IBond) cashFlow).getBondCashFlows() :
			cashFlow instanceof IAccountSaving ? ((IAccountSaving) cashFlow).getAccountCashFlows() : null;
		if (rows == null)
			return null;
		// The LinkedHashMap keeps dates in the order the rows map gives them. A date with no
		// matching label is left out rather than mapped to null. If two types on one date share
		// the label, the later one wins.
		Map<Date, Double> out = new LinkedHashMap<>();
		for (Date date : rows.keySet()) {
			for (CashType type : rows.get(date).keySet()) {
				if (type.getLabel().equals(field))
					out.put(date, rows.get(date).get(type));
			}
		}
		return out;
	}

	@Override
	public String getDescription() {
		return "Get a field of the cash flow.";
	}

}
