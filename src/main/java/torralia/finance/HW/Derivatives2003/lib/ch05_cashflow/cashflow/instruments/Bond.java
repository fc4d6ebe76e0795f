/*
 * Models a bond whose cash flows are built one payment date at a time. buildCashFlow computes
 * interest on each period's base with the injected calculator, then passes the previous row
 * through the list of cash transforms in list order to get the new row of principal and interest.
 * Principal paid plus interest paid on that row becomes the date's entry in the inherited cashFlow
 * map. The constructor installs a default transform that repays all outstanding principal on the
 * maturity date, and the date setters forward dates to the transforms already in the list.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.instruments;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashTransform;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.CouponType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.IInterestCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.CashFlow;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.CashTransform;

import jkr.core.utils.data.DateUtils;

/**
 * A class of fixed/floating-rate bond.
 * @see CashFlow, IBond
 */
public class Bond extends CashFlow 
		implements IBond
{

	protected Map<Date, Map<CashType, Double>> bondCashFlows;
	
	protected List<ICashTransform> cashTransformList;
	
	protected IInterestCalculator interestCalculator;
	
	/**
	 * Interest computed for each period, keyed by the period's end date; the effective date holds
	 * 0.
	 */
	protected Map<Date, Double> interestPayable;
	
	/**
	 * When true, accrued interest is added to principal to form the interest base.
	 */
	protected boolean isInterestCompound = true;
	protected double principalOutstanding;
	protected double interestAccrued;
	
	
	/**
	 * Constructors.
	 */
	
	public Bond()
	{
		this.interestPayable = new LinkedHashMap<Date, Double>();
		
		this.cashTransformList = new ArrayList<ICashTransform>();
		
		this.bondCashFlows = new LinkedHashMap<Date, Map<CashType, Double>>();
		
		// The default transform passes outstanding principal through unchanged, except on the date
		// equal to maturityDate, where all of it moves to PRINCIPAL_PAID. It always pays the
		// period's interest in full and resets accrued interest to 0.
		ICashTransform cashTransform = new CashTransform()
		{
			@Override
			public Map<CashType, Double> transform(
					Date date,
					Map<CashType, Double> cashMap, 
					double iPayable)
			{
				Map<CashType, Double> _cashMap = new HashMap<CashType, Double>();
				
				if (date.equals(maturityDate))
				{
					_cashMap.put(CashType.PRINCIPAL_OUTSTANDING, 0.0);
					_cashMap.put(CashType.PRINCIPAL_PAID, cashMap.get(CashType.PRINCIPAL_OUTSTANDING));
				}
				else
				{
					_cashMap.put(CashType.PRINCIPAL_OUTSTANDING, cashMap.get(CashType.PRINCIPAL_OUTSTANDING));
					_cashMap.put(CashType.PRINCIPAL_PAID, 0.0);
				}
				
				_cashMap.put(CashType.INTEREST_ACCRUED, 0.0);
				_cashMap.put(CashType.INTEREST_PAID, iPayable);
				
				return _cashMap;
			}
			
		};
				
		this.cashTransformList.add(cashTransform);
	}
	
	
	/**
	 * Set methods.
	 */
	
	@Override
	public void setInterestCalculator(IInterestCalculator interestCalculator)
	{
		this.interestCalculator = interestCalculator;
	}
	
	@Override
	public void setIssueDate(Date effectiveDate) {
		
		super.setIssueDate(effectiveDate);
		
		// Only transforms already in the list receive the date; a transform added later through
		// addCashTransform is not updated here.
		for (ICashTransform cashTransform : cashTransformList)
		{
			cashTransform.setEffectiveDate(effectiveDate);
		}

	}
	
	@Override
	public void setMaturityDate(Date maturityDate) {
		
		super.setMaturityDate(maturityDate);
		
		for (ICashTransform cashTransform : cashTransformList)
		{
			cashTransform.setMaturityDate(maturityDate);
		}

	}
	
	@Override
	public void setPrincipal(double principalOutstanding) {
		
		this.principalOutstanding = principalOutstanding;
		
	}
	

	@Override
	public void setAccruedInterest(double interestAccrued) {
		
		this.interestAccrued = interestAccrued;
		
	}
	
	@Override
	public void setInterestCompound(boolean isInterestCompound)
	{
		this.isInterestCompound = isInterestCompound;
	}
	
	@Override
	public void addCashTransform(ICashTransform cashTransform)
	{
		// After sorting, transforms run in the order their compareTo defines, and that is the
		// order buildCashFlow chains them.
		this.cashTransformList.add(cashTransform);
		
		//re-sort cash transforms
		Collections.sort(this.cashTransformList);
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
	public boolean isInterestCompound()
	{
		return this.isInterestCompound;
	}

	@Override
	public double getPrincipalOutstanding() {
		
		return this.principalOutstanding;
		
	}
	

	@Override
	public double getInterestAccrued() {
		
		return this.interestAccrued;
		
	}
	
	@Override
	public Map<Date, Double> getInterestPayable() 
	{
		return this.interestPayable;
	}
	
	@Override
	public Map<Date, Map<CashType, Double>> getBondCashFlows() {
		
		return this.bondCashFlows;
		
	}
	
	

	
	/**
	 * Build cash flows for the bond.
	 */

	@Override
	public void buildCashFlow() 
	{
		Date datePrev = this.effectiveDate;
		
		double outstanding = this.principalOutstanding;
		double accrued = this.interestAccrued;
		
		Map<CashType, Double> cashMap = new HashMap<CashType, Double>();
		cashMap.put(CashType.PRINCIPAL_OUTSTANDING, outstanding);
		cashMap.put(CashType.PRINCIPAL_PAID, 0.0);
		cashMap.put(CashType.INTEREST_ACCRUED, accrued);
		cashMap.put(CashType.INTEREST_PAID, 0.0);
		
		// The seed row gives the first period its principal and its opening accrued interest.
		this.bondCashFlows.put(this.effectiveDate, cashMap);
		
		this.cashFlow.put(this.effectiveDate, 0.0);
		
		this.interestPayable.put(this.effectiveDate, 0.0);
		
		for (Date date : this.paymentDates)
		{
			// The effective date is already seeded, so running it again would compute interest
			// over an empty period.
			if (date.equals(this.effectiveDate))
				continue;
			
			// Reads the row stored for the previous date, which always exists because every
			// visited date stores one.
			cashMap = this.bondCashFlows.get(datePrev);
			
			double P = (double)cashMap.get(CashType.PRINCIPAL_OUTSTANDING);
			double AI = (double)cashMap.get(CashType.INTEREST_ACCRUED);
			
			// With only the default transform, accrued interest is reset to 0 after each period,
			// so compounding changes only the first period's base.
			double iBase = P + (this.isInterestCompound ? AI : 0.0); 
			
			this.interestCalculator.setInterestBase(iBase);
			
			double iPayable = this.interestCalculator.calculateInterest(datePrev, date);
			
			this.interestPayable.put(date, iPayable);
			
			// Each transform receives the previous transform's output, so a later transform sees
			// the earlier ones' changes.
			for (ICashTransform cashTransform : this.cashTransformList)
			{
				cashMap = cashTransform.transform(date, cashMap, iPayable);
			}
			
			this.bondCashFlows.put(date, cashMap);
			
			// A key a transform leaves out counts as 0. For example, with 1000 outstanding and 50
			// interest, CF is 50 on an ordinary date and 1050 on maturity.
			double CF = ((cashMap.containsKey(CashType.PRINCIPAL_PAID) ? 
							cashMap.get(CashType.PRINCIPAL_PAID) : 0.0)
						+ (cashMap.containsKey(CashType.INTEREST_PAID) ? 
							cashMap.get(CashType.INTEREST_PAID) : 0.0));
			
			this.cashFlow.put(date, CF);
			
			datePrev = date;
		}
	}
	
	
	@Override
	public String toString()
	{
		NumberFormat nf = NumberFormat.getInstance();
		
		// Requires the interest calculator to be set; the coupon type chooses whether the fixed
		// rate or the spread is printed.
		CouponType iType = this.interestCalculator.getInterestType();
		
		StringBuilder out = new StringBuilder();
		
		out.append("Bond: "+ id+"; "+lenderName+"=>"+borrowerName+"; "
			+ currency+" "+nf.format(this.principalOutstanding)+"; ");
		
		out.append("effective date="+DateUtils.convertDateToString(this.effectiveDate, "dd-MMM-yy")+"; "
			+ "maturity date="+ DateUtils.convertDateToString(this.maturityDate, "dd-MMM-yy")+"; ");
		
		out.append(iType.equals(CouponType.FIXED)? 
			"fixed interest="+this.interestCalculator.getFixedRate():"floating interest, spread="+this.interestCalculator.getSpread());
		
		return out.toString();	
	}

}
