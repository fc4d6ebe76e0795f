/*
 * Applies an interest deferral to a bond in place. It parses the deferral date string, wraps it
 * with the bond in an InterestDeferral, and registers that as a cash transform. It then rebuilds
 * the bond's cash flow and returns the same bond object.
 */
package torralia.finance.jmc.function.Hull.Derivatives2003.ch05.transform;

import java.util.Date;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.IBond;
import torralia.finance.HW.Derivatives2003.iLib.ch05.derivative.bond.option.IInterestDeferral;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.derivative.bond.option.InterestDeferral;

import jkr.core.utils.data.DateUtils;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

public class FunctionInterestDeferral extends Function {
	/**
	 * The deferral date argument must be written as two-digit day, two-digit month and four-digit
	 * year, separated by slashes.
	 */
	private String dateFormat = "dd/MM/yyyy";
	/**
	 * Holds the deferral built by the latest evaluate call and is overwritten on each call.
	 */
	private IInterestDeferral interestDeferral;
	
	@Override
	public Object evaluate() throws EvalException {
		IBond bond = (IBond)args.get(0);
		String sDateDeferral = (String)args.get(1);
		 
		Date deferralDate = DateUtils.convertDateCsvToJava(sDateDeferral, dateFormat);
		
		interestDeferral = new InterestDeferral(bond, deferralDate);
		
		// The transform is registered before buildCashFlow, so the rebuilt cash flow can include
		// the deferral.
		bond.addCashTransform(interestDeferral);
		bond.buildCashFlow();
		
		return bond;
	}
	
	@Override
	public String getUsage() {
		return "IBond INTERESTDEFERRAL(IBond bond, String deferralDate);";
	}

	@Override
	public String getDescription() {
		return "The function sets interest deferral for the bond up to the given date";
	}
}
