/*
 * Renders a bond's schedule as a string table. For each date key of the bond's per-date cash map
 * it reads principal outstanding, principal paid, interest accrued and interest paid, and looks up
 * interest payable and total paid in two separate date maps. Each number is formatted and appended
 * to parallel column lists, which become seven columns of a new table titled by the bond id or,
 * when that is null, by its hash code.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.output;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;

import jkr.core.utils.data.FormatUtils;
import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.datalink.lib.data.component.table.AppTable;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionBondData extends Function {

	@Override
	public Object evaluate() throws EvalException {
		IBond bond = (IBond)args.get(0);
		
		Map<Date, Map<CashType, Double>> bondCashFlows = bond.getBondCashFlows();
		Map<Date, Double> iPayableFlow = bond.getInterestPayable();
		Map<Date, Double> cashFlow = bond.getCashFlow();
		
		List<String> dates = new ArrayList<String>();
		List<String> pOutstanding = new ArrayList<String>();
		List<String> pPaid = new ArrayList<String>();
		List<String> iAccrued = new ArrayList<String>();
		List<String> iPaid = new ArrayList<String>();
		List<String> iPayable = new ArrayList<String>();
		List<String> totalPaid = new ArrayList<String>();
		
		// A single default-locale NumberFormat formats all cells, so grouping separators and the
		// number of decimals follow the JVM locale.
		NumberFormat nf = NumberFormat.getInstance();
		// Rows follow the iteration order of the bond cash map's key set; every list grows by one
		// entry per date, keeping the columns aligned.
		for(Date date : bondCashFlows.keySet()){
			dates.add(FormatUtils.format(date));
			Map<CashType, Double> cash = bondCashFlows.get(date);
			pOutstanding.add(nf.format(cash.get(CashType.PRINCIPAL_OUTSTANDING)));
			pPaid.add(nf.format(cash.get(CashType.PRINCIPAL_PAID)));
			iAccrued.add(nf.format(cash.get(CashType.INTEREST_ACCRUED)));
			iPaid.add(nf.format(cash.get(CashType.INTEREST_PAID)));
			// Interest payable and total paid come from maps that may lack some dates; a missing
			// date shows as "0" instead of dropping the row, so all columns keep the same length.
			iPayable.add(nf.format((iPayableFlow.containsKey(date))?iPayableFlow.get(date):0d));
			totalPaid.add(nf.format((cashFlow.containsKey(date))?cashFlow.get(date):0d));
		}
		
		String id = bond.getId();
		ITableElement<String> table = new AppTable<String>(
				"bond: " + ((id==null)?bond.hashCode():id) );
		table.addColumn("dates", dates);
		table.addColumn(CashType.PRINCIPAL_OUTSTANDING.getLabel(), pOutstanding);
		table.addColumn(CashType.PRINCIPAL_PAID.getLabel(), pPaid);
		table.addColumn(CashType.INTEREST_ACCRUED.getLabel(), iAccrued);
		table.addColumn(CashType.INTEREST_PAID.getLabel(), iPaid);
		table.addColumn(CashType.INTEREST_PAYABLE.getLabel(), iPayable);
		table.addColumn(CashType.TOTAL_PAID.getLabel(), totalPaid);
		
		return table;
		
	}
	
	@Override
	public String getUsage() {
		return "ITableElement BONDDATA(IBond bond)";
	}

	@Override
	public String getDescription() {
		return "return bond data as a table with columns (date, principal outstanding, principal paid, interest accrued, interest paid, interest payable)";
	}

}
