package torralia.finance.jmc.operation.HW.Derivatives2003.ch05;

import java.util.Date;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.instruments.DayCount;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IBondCalculator;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

/**
 * Prices a bond with the calculator and stores the clean and dirty prices as its
 * "price-clean" and "price-dirty" results. Parameters: "settlement-date", "maturity-date"
 * (Date), "coupon", "yield", "redemption", "frequency" (Number) and "day-count" (String).
 * Returns the calculator.
 */
public class ExecBondCalc extends OperatorPair<IBondCalculator, Map<String, Object>, IBondCalculator> {

	@Override
	public IBondCalculator transform(IBondCalculator calc, Map<String, Object> params) {
		Date settlementDate = (Date) params.get("settlement-date");
		Date maturityDate = (Date) params.get("maturity-date");
		double coupon = ((Number) params.get("coupon")).doubleValue();
		double yield = ((Number) params.get("yield")).doubleValue();
		double redemption = ((Number) params.get("redemption")).doubleValue();
		int frequency = ((Number) params.get("frequency")).intValue();
		DayCount dayCount = DayCount.getDayCount(params.get("day-count").toString());
		calc.getResults().put(IBondCalculator.KEY_PRICECLEAN,
			calc.price(settlementDate, maturityDate, coupon, yield, redemption, frequency, dayCount, true));
		calc.getResults().put(IBondCalculator.KEY_PRICEDIRTY,
			calc.price(settlementDate, maturityDate, coupon, yield, redemption, frequency, dayCount, false));
		return calc;
	}

	@Override
	public String getDescription() {
		return "Price the bond with given parameters.";
	}

}
