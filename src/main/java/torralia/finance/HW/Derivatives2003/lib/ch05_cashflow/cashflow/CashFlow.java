/*
 * Holds one cash flow as plain fields plus a date-to-amount map and a list of payment dates. The
 * list can come from three setters: setDates takes it as given, setCashFlow rebuilds it from the
 * map's keys, and setFrequency generates it from the effective and maturity dates, so whichever
 * runs last wins. Getters return the stored objects directly, while copy builds a new instance
 * with a fresh date list and map.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.Currency;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.Frequency;
import torralia.finance.HW.Derivatives2003.lib.utils.DateCalculator;

import jkr.core.utils.data.FormatUtils;

/**
 * <b>CashFlow</b> is default description of cash flow.
 * 
 * @see ICashFlow
 * 
 */
public class CashFlow implements ICashFlow {

	// cash flow attributes
	/**
	 * The cash flow id.
	 */
	protected String id;
	/**
	 * The borrower id.
	 */
	protected String borrowerId;
	/**
	 * The lender id.
	 */
	protected String lenderId;
	/**
	 * The borrower name.
	 */
	protected String borrowerName;
	/**
	 * The lender name.
	 */
	protected String lenderName;
	/**
	 * The payment dates.
	 */
	protected List<Date> paymentDates = new ArrayList<>();
	/**
	 * The value of cash flow by date.
	 */
	protected Map<Date, Double> cashFlow = new LinkedHashMap<>();
	/**
	 * The effective date.
	 */
	protected Date effectiveDate;
	/**
	 * The maturity date.
	 */
	protected Date maturityDate;
	/**
	 * The currency.
	 */
	protected Currency currency;
	/**
	 * The payment frequency.
	 */
	protected Frequency paymentFrequency;

	//******************	SET	******************//
	
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override
	public void setBorrowerId(String borrowerId) {
		this.borrowerId = borrowerId;
	}
	
	@Override
	public void setLenderId(String lenderId) {
		this.lenderId = lenderId;
	}
	
	@Override
	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}
	
	@Override
	public void setLenderName(String lenderName) {
		this.lenderName = lenderName;
	}
	
	@Override
	public void setIssueDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
	@Override
	public void setMaturityDate(Date maturityDate) {
		this.maturityDate = maturityDate;
	}

	@Override
	public void setCurrency(Currency currency) {
		this.currency = currency;
	}
	
	@Override
	public void setCashFlow(Map<Date, Double> cashFlow) {
		this.cashFlow = cashFlow;
		// Payment dates follow the map's key order; the map itself is kept by reference, so later
		// edits by the caller change this flow.
		paymentDates = new ArrayList<>(cashFlow.keySet());
	}
	
	@Override
	public void setDates(List<Date> paymentDates) {
		this.paymentDates = paymentDates;
	}

	@Override
	public void setFrequency(Frequency paymentFrequency) {
		this.paymentFrequency = paymentFrequency;
		// new payment dates
		int nFreq = Frequency.getPaymentFrequency(paymentFrequency);
		// Uses effectiveDate and maturityDate as they are now, so setIssueDate and setMaturityDate
		// must be called first; any dates set before are replaced.
		paymentDates = DateCalculator.getCouponPaymentDates(effectiveDate, maturityDate, nFreq);
		// add zero date
		if (!paymentDates.contains(effectiveDate)) {
			paymentDates.add(0, effectiveDate);
		}
	}

	@Override
	public void buildCashFlow() {
		
	}
	
	//******************	GET	******************//

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getBorrowerId() {
		return borrowerId;
	}

	@Override
	public String getLenderId() {
		return lenderId;
	}
	
	@Override
	public String getBorrowerName() {
		return borrowerName;
	}
	
	@Override
	public String getLenderName() {
		return lenderName;
	}

	@Override
	public Date getEffectiveDate() {
		return effectiveDate;
	}
	
	@Override
	public Date getMaturityDate() {
		return maturityDate;
	}

	@Override
	public Currency getCurrency() {
		return currency;
	}

	@Override
	public List<Date> getDates() {
		return paymentDates;
	}
	
	@Override
	public Frequency getFrequency() {
		return paymentFrequency;
	}
	
	@Override
	public Map<Date, Double> getCashFlow() {
		return cashFlow;
	}
	
	@Override
	public Double getCashFlow(Date date) {
		// A date with no entry, or with a null amount, yields 0.0 instead of null, so callers can
		// sum amounts over any date.
		return cashFlow.get(date)==null? 0.0: cashFlow.get(date);
	}

	@Override
	public ICashFlow copy() {
		// The setters run in order: setFrequency needs the dates set just below it, setDates then
		// replaces its schedule, and setCashFlow runs last, so the copy's payment dates end up as
		// the keys of the copied map.
		ICashFlow copyObj = new CashFlow();
		
		// "id_copy"
		copyObj.setId(id + "_copy");
		copyObj.setLenderId(lenderId);
		copyObj.setLenderName(lenderName);
		copyObj.setBorrowerId(borrowerId);
		copyObj.setBorrowerName(borrowerName);
		
		copyObj.setCurrency(currency);
		copyObj.setIssueDate(effectiveDate);
		copyObj.setMaturityDate(maturityDate);
		
		copyObj.setFrequency(paymentFrequency);
		List<Date> dates = new ArrayList<>();
		for (Date date: paymentDates) {
			dates.add(date);
		}
		copyObj.setDates(dates);
		
		// A new LinkedHashMap keeps the original date order; the Date keys and the amounts are the
		// same objects as in this flow.
		Map<Date, Double> _cashFlow = new LinkedHashMap<>();
		for (Date date: cashFlow.keySet()) {
			_cashFlow.put(date, cashFlow.get(date));
		}
		copyObj.setCashFlow(_cashFlow);
				
		return copyObj;
	}
	
	@Override
	public String toString() {
		StringBuilder sout = new StringBuilder();
				
		// The count is of map entries, which can differ from the size of the payment date list.
		sout.append("cash flow: " + id + "; " + 
				"[" + FormatUtils.format(effectiveDate) + ", " + 
				FormatUtils.format(maturityDate) + "]; num dates=" + 
				cashFlow.size()
				);
						
		return sout.toString();
	}
	
}
