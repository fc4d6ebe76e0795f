/*
 * Base for bond features that reshape one period's cash map. It keeps the bond that subclasses
 * inspect, and its own transform returns the map it is given, so a plain instance changes nothing.
 */
package torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.derivative.bond.option;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option.IBondOption;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.cashflow.CashTransform;

public class BondOption extends CashTransform implements IBondOption {
	
	protected IBond bond;

	public BondOption(IBond bond) {
		this.bond = bond;
	}
	
	@Override
	public Map<CashType, Double> transform(Date date, Map<CashType, Double> cash, double iPayable) {
		return cash;
	}

}
