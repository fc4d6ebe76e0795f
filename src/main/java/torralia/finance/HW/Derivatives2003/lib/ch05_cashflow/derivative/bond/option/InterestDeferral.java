/*
 * Suppresses interest payments before a deferral date. For any earlier date, interest paid is set
 * to zero in the map from copy(cash). When the bond compounds interest, that period's payable
 * interest is added to the accrued balance instead. From the deferral date on, the cash map passes
 * through unchanged.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.derivative.bond.option;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option.IInterestDeferral;

public class InterestDeferral extends BondOption implements IInterestDeferral {

	private Date deferralDate;
	
	public InterestDeferral(IBond bond, Date deferralDate) {
		super(bond);
		this.deferralDate = deferralDate;
		priority = 5;
	}
	
	@Override
	public void setDeferralDate(Date deferralDate) {
		this.deferralDate = deferralDate;
	}
	
	@Override
	public Date getDeferralDate() {
		return deferralDate;
	}
	
	@Override
	public Map<CashType, Double> transform(Date date, Map<CashType, Double> cash, double iPayable) {
		// Date.before is strict, so a period falling exactly on the deferral date is not deferred.
		if (date.before(deferralDate)) {
			Map<CashType, Double> _cash = copy(cash);
			_cash.put(CashType.INTEREST_PAID, 0.0);
			if (bond.isInterestCompound()) {
				double iAccrued = cash.get(CashType.INTEREST_ACCRUED);
				_cash.put(CashType.INTEREST_ACCRUED, iAccrued + iPayable);
			}
			return _cash;
		} else {
			return cash;
		}
	}

}
