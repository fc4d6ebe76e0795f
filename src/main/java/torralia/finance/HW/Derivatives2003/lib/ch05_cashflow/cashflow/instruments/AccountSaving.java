/*
 * Models a savings account as a schedule: buildCashFlow walks the inherited payment dates in
 * order, accrues interest on the running balance with the injected calculator, then adds the
 * periodic deposit and subtracts any withdrawal for that date. Each date gets a detail row in
 * accountCashFlows (deposit, withdrawal, interest, balance) and a net change in the inherited
 * cashFlow map. The interest calculator, deposits and withdrawals must all be set before
 * buildCashFlow runs.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.instruments;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IAccountSaving;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.IInterestCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.CashFlow;

/**
 * A class of fixed/floating-rate saving account.
 * @see CashFlow, IAccountSaving
 */
public class AccountSaving extends CashFlow 
		implements IAccountSaving
{

	/**
	 * Rows keyed by date in insertion order, which is the order buildCashFlow visits dates.
	 */
	protected Map<Date, Map<CashType, Double>> accountCashFlows;
	
	protected IInterestCalculator interestCalculator;
	
	protected double depositInitial;
	protected double depositPeriodic;

	/**
	 * Withdrawal amounts keyed by the exact payment date they apply to; a date with no entry
	 * withdraws 0.
	 */
	protected Map<Date, Double> withdrawals = new LinkedHashMap<Date, Double>(); 
	
	/**
	 * Constructors.
	 */
	
	public AccountSaving()
	{
		this.accountCashFlows = new LinkedHashMap<Date, Map<CashType, Double>>();
	}
	

	/**
	 * Set methods
	 */

	@Override
	public void setInterestCalculator(IInterestCalculator interestCalculator) 
	{
		this.interestCalculator = interestCalculator;
	}

	@Override
	public void setDepositInitial(double depositInitial) 
	{
		this.depositInitial = depositInitial;
		
	}
	
	@Override
	public void setDepositPeriodic(double depositPeriodic) 
	{
		this.depositPeriodic = depositPeriodic;
		
	}
	
	@Override
	public void setWithdrawals(Map<Date, Double> withdrawals) 
	{
		// Stores the caller's map itself, so later changes to it affect the next build.
		this.withdrawals = withdrawals;
		
	}

	/**
	 * @return cash flows
	 */
	
	@Override
	public IInterestCalculator getInterestCalculator()
	{
		return this.interestCalculator;
	}
	
	@Override
	public Map<Date, Map<CashType, Double>> getAccountCashFlows() 
	{
		return this.accountCashFlows;
	}
	
	
	/**
	 * Build cash flows for the account.
	 */
	
	@Override
	public void buildCashFlow()
	{
		// Interest for each period runs from the previous visited date, starting at the effective
		// date.
		Date datePrev = this.effectiveDate;
		
		Map<CashType, Double> cashMap = new HashMap<CashType, Double>();
		cashMap.put(CashType.DEPOSIT, depositInitial);
		cashMap.put(CashType.WITHDRAWAL, 0.0);
		cashMap.put(CashType.INTEREST_PAID, 0.0);
		cashMap.put(CashType.BALANCE, depositInitial);
		
		this.accountCashFlows.put(this.effectiveDate, cashMap);
		
		// Running balance; each period's interest is computed on the balance carried in from the
		// previous date.
		double M = depositInitial;
		for (Date date : this.paymentDates)
		{
			// The effective date already has its row, so only its net cash flow (the initial
			// deposit) is recorded. If the effective date is not among the payment dates, cashFlow
			// gets no entry for it.
			if (date.equals(effectiveDate))
			{
				cashFlow.put(this.effectiveDate, this.depositInitial);
				datePrev = date;
				continue;	
			}
				
			cashMap = new HashMap<CashType, Double>();
			
			this.interestCalculator.setInterestBase(M);
			double I = interestCalculator.calculateInterest(datePrev, date);
			// Net change for the period; for example, with balance 1000, periodic deposit 100,
			// interest 10 and withdrawal 50, dM is 60 and the balance becomes 1060.
			double dM = depositPeriodic + I;
		
			if (withdrawals.containsKey(date))
			{
				double W = (double)withdrawals.get(date);
				dM = dM - W;
				cashMap.put(CashType.WITHDRAWAL, W);
			}
			else
			{
				cashMap.put(CashType.WITHDRAWAL, 0.0);
			}
			
			M = M + dM;
			
			cashMap.put(CashType.DEPOSIT, this.depositPeriodic);
			cashMap.put(CashType.INTEREST_PAID, I);
			cashMap.put(CashType.BALANCE, M);
			
			// The net change is what goes into cashFlow, not the gross deposit.
			cashFlow.put(date, dM);
			
			this.accountCashFlows.put(date, cashMap);
			
			datePrev = date;
		}
	}
	
	
	
	
}
