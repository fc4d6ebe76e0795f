/*
 * Builds a two-column string table of a cash flow's dates and amounts, titled with the cash flow's
 * toString, with one row per date key in the map's iteration order.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.output;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;

import jkr.core.utils.data.FormatUtils;
import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.datalink.lib.data.component.table.AppTable;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionCashFlowData extends Function {

	@Override
	public Object evaluate() throws EvalException {
		ICashFlow cashFlowObj = (ICashFlow)args.get(0);
		
		List<String> dates = new ArrayList<String>();
		List<String> values = new ArrayList<String>();
		
		Map<Date, Double> cashFlow = cashFlowObj.getCashFlow();
		// Dates and amounts are appended together, so both columns have the same length; amounts
		// go through FormatUtils rather than the locale NumberFormat used by the account and bond
		// tables.
		for(Date date : cashFlow.keySet()){
			dates.add(FormatUtils.format(date));
			Double d = cashFlow.get(date);
			values.add(FormatUtils.format(d));
		}
		
		ITableElement<String> table = new AppTable<String>(cashFlowObj.toString());
		table.addColumn("dates", dates);
		table.addColumn("cash flows", values);
		
		return table;
		
	}
	
 
	@Override
	public String getUsage() {
		return "ITableElement CASHFLOWDATA(ICashFlow cashFlow);";
	}

	@Override
	public String getDescription() {
		return "Return the table with cash flow data in the form [date, value].";
	}

}
