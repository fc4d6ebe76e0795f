/*
 * Combines cash flows into one by weighted summing: each added flow is kept in a list, widens the
 * overall date range, and adds its weighted amounts per date into the inherited map, which is then
 * re-sorted by date.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlowPortfolio;

/**
 * <b>CashFlowPortfolio</b> is default description of cash flow portfolio.
 * 
 * @see ICashFlow
 * 
 */
public class CashFlowPortfolio extends CashFlow implements ICashFlowPortfolio {

	// cash flow attributes
	
	/**
	 * The cash flow portfolio.
	 */
	protected List<ICashFlow> cashFlowPortfolio = new ArrayList<>(); 
		
	//******************	SET	******************//
	
	@Override
	public void addCashFlow(ICashFlow cashFlow, double weight) {
		cashFlowPortfolio.add(cashFlow);
		
		// effective date
		Date effectiveDate = cashFlow.getEffectiveDate();
		// A null field means nothing has been added yet, so the first flow sets both bounds; later
		// flows only move them earlier or later.
		if (this.effectiveDate == null || effectiveDate.before(this.effectiveDate)) {
			this.effectiveDate = effectiveDate;
			
		}
		// maturity date
		Date maturityDate = cashFlow.getMaturityDate();
		if (this.maturityDate == null || maturityDate.after(this.maturityDate)) {
			this.maturityDate = maturityDate;
		}
		
		// payment dates
		Map<Date, Double> cashData = cashFlow.getCashFlow();
		
		for (Date date: cashFlow.getDates()) {
			Double cash = cashData.get(date);
			// New dates get weight times the amount; existing ones accumulate, e.g. weight 2 and
			// amount 100 on a date already holding 50 gives 250.
			if (!this.cashFlow.containsKey(date)) {
				this.paymentDates.add(date);
				this.cashFlow.put(date, weight * cash);
			}
			else {
				
				this.cashFlow.put(date, this.cashFlow.get(date) + weight *cash);
			}
		}
		// sort
		Collections.sort(this.paymentDates);
		
		// Rebuilding the map in sorted list order makes its iteration order match the payment
		// dates.
		Map<Date, Double> cashFlowSorted = new LinkedHashMap<>();
		for (Date date: this.paymentDates) {
			cashFlowSorted.put(date, this.cashFlow.get(date));
			
		}
		this.cashFlow = cashFlowSorted;
		
	}
	
	//******************	GET	******************//
	
	@Override
	public List<ICashFlow> getCashFlowPortfolio() {
		return cashFlowPortfolio;
	}
	
}
