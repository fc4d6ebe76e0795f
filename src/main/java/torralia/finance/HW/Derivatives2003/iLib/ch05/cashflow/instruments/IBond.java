/*
 * Declares a bond as a cash flow set up with principal, accrued interest, an interest calculator
 * and a compounding flag, to which cash transforms can be added; it reports outstanding principal,
 * accrued interest, interest payable by date, and flows per date split by cash type.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashTransform;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.IInterestCalculator;

public interface IBond extends ICashFlow {
	public void setInterestCalculator(IInterestCalculator interestCalculator);
	public void setInterestCompound(boolean interestCompound);
	public void setPrincipal(double principal);
	public void setAccruedInterest(double accruedInterest);
	public void addCashTransform(ICashTransform cashTransform);
	public IInterestCalculator getInterestCalculator();
	public boolean isInterestCompound();
	public double getPrincipalOutstanding();
	public double getInterestAccrued();
	public Map<Date, Double> getInterestPayable();
	public Map<Date, Map<CashType, Double>> getBondCashFlows();
}
