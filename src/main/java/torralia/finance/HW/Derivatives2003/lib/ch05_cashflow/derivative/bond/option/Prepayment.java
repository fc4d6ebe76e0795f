/*
 * Models full early repayment. On exactly the prepayment date, the whole outstanding principal is
 * reported as paid and outstanding drops to zero. Every other date's cash map is returned as
 * given.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.derivative.bond.option;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option.IPrepayment;

public class Prepayment extends BondOption implements IPrepayment {
	
	private Date prepaymentDate;
	
	public Prepayment(IBond bond) {
		super(bond);
		priority = 1;
	}
	
	@Override
	public void setPrepaymentDate(Date prepaymentDate) {
		this.prepaymentDate = prepaymentDate;
	}
	
	@Override
	public Map<CashType, Double> transform(Date date, Map<CashType, Double> cash, double iPayable) {
		// Matching uses Date.equals, so the period date must equal the stored one to the
		// millisecond. If no prepayment date was set, no date matches.
		if (date.equals(prepaymentDate)) {			
			Map<CashType, Double> _cash = copy(cash);
			double P = cash.get(CashType.PRINCIPAL_OUTSTANDING);
			_cash.put(CashType.PRINCIPAL_OUTSTANDING, 0.0);
			_cash.put(CashType.PRINCIPAL_PAID, P);
			return _cash;
		} else {
			return cash;
		}
	
	}

}
