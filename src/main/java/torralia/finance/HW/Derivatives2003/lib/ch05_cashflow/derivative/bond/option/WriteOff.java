/*
 * Cuts outstanding principal by a scheduled loss amount on each date listed in the write-off map.
 * Unlike amortization, it records no principal paid, so the amount leaves the balance without
 * showing as cash received. Unlisted dates pass through unchanged.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.derivative.bond.option;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option.IWriteOff;

public class WriteOff extends BondOption implements IWriteOff {
	
	/**
	 * Loss amount per date. It must be set through setWriteoffAmounts before transform is called.
	 */
	private Map<Date,Double> writeoffAmounts;
	
	public WriteOff(IBond bond) {
		super(bond);
		priority = 1;
	}

	@Override
	public void setWriteoffAmounts(Map<Date, Double> writeoffAmounts) {
		this.writeoffAmounts  = writeoffAmounts;
	}
	
	@Override
	public Map<CashType, Double> transform(Date date, Map<CashType, Double> cash, double iPayable) {
		if (writeoffAmounts.containsKey(date)) {
			Map<CashType, Double> _cash = copy(cash);
			double P = cash.get(CashType.PRINCIPAL_OUTSTANDING);
			double dP = writeoffAmounts.get(date);
			_cash.put(CashType.PRINCIPAL_OUTSTANDING, P - dP);
			return _cash;		
		}
		return cash;
	}

}
