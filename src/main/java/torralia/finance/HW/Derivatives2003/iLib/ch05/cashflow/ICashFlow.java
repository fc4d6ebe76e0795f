package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow;

import java.util.Date;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.Frequency;

/**
 * <b>ICashFlow</b> is a dated cash flow between a borrower and a lender.
 */
public interface ICashFlow {

	public void setId(String id);
	public void setBorrowerId(String borrowerId);
	public void setLenderId(String lenderId);
	public void setBorrowerName(String borrowerName);
	public void setLenderName(String lenderName);
	public void setIssueDate(Date effectiveDate);
	public void setMaturityDate(Date maturityDate);
	public void setCurrency(Currency currency);
	public void setCashFlow(Map<Date, Double> cashFlow);
	public void setDates(List<Date> paymentDates);
	/**
	 * Sets the frequency and builds the payment dates from the effective and maturity dates.
	 */
	public void setFrequency(Frequency paymentFrequency);

	/**
	 * Builds the amounts of the cash flow from its terms.
	 */
	public void buildCashFlow();

	public String getId();
	public String getBorrowerId();
	public String getLenderId();
	public String getBorrowerName();
	public String getLenderName();
	public Date getEffectiveDate();
	public Date getMaturityDate();
	public Currency getCurrency();
	public List<Date> getDates();
	public Frequency getFrequency();
	public Map<Date, Double> getCashFlow();
	public Double getCashFlow(Date date);

	public ICashFlow copy();

}
