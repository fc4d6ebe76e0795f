/*
 * Declares a savings account as a cash flow set up with an initial deposit, a periodic deposit,
 * dated withdrawals and an interest calculator, and exposes its resulting flows per date, each
 * split by cash type.
 */
package torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.ICashFlow;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.interest.IInterestCalculator;

public interface IAccountSaving extends ICashFlow {
	public void setDepositInitial(double depositInitial);
	public void setDepositPeriodic(double depositPeriodic);
	public void setWithdrawals(Map<Date, Double> withdrawals);
	public void setInterestCalculator(IInterestCalculator interestCalculator);
	public IInterestCalculator getInterestCalculator();
	public Map<Date, Map<CashType, Double>> getAccountCashFlows();
}
