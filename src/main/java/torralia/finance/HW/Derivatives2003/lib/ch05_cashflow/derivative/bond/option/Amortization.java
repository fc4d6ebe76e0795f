/*
 * Applies a scheduled partial repayment to one period's cash map. On a date found in the
 * amortization map, that date's amount is taken off outstanding principal and reported as
 * principal paid. Changes go into the map from copy(cash), not into cash itself, and other dates
 * pass through unchanged.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.derivative.bond.option;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option.IAmortization;

public class Amortization extends BondOption implements IAmortization {
	
	/**
	 * Amount repaid per date. It must be set through setAmortizationAmounts before transform is
	 * called.
	 */
	private Map<Date,Double> amortizationAmounts;
	
	public Amortization(IBond bond) {
		super(bond);
		priority = 1;
	}

	@Override
	public void setAmortizationAmounts(Map<Date, Double> amortizationAmounts) {
		this.amortizationAmounts  = amortizationAmounts;
	}
	
	@Override
	public Map<CashType, Double> transform(Date date, Map<CashType, Double> cash, double iPayable) {
		if (amortizationAmounts.containsKey(date)) {
			Map<CashType, Double> _cash = copy(cash);
			double P = cash.get(CashType.PRINCIPAL_OUTSTANDING);
			double dP = amortizationAmounts.get(date);
			_cash.put(CashType.PRINCIPAL_OUTSTANDING, P - dP);
			_cash.put(CashType.PRINCIPAL_PAID, dP);
			return _cash;		
		}
		return cash;
	}

}
