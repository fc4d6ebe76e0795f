package torralia.finance.lib.server.functions.HW;

import java.util.LinkedHashMap;
import java.util.Map;

import jbridge.excel.org.boris.xlloop.reflect.XLFunction;

import torralia.finance.HW.Derivatives2003.iLib.ch05.cashflow.CashType;
import torralia.finance.HW.Derivatives2003.iLib.ch05.valuation.IBondCalculator;
import torralia.finance.HW.Derivatives2003.lib.ch05_cashflow.valuation.BondCalculator;
import torralia.finance.lib.server.functions.FinanceFunctions;

import jkr.core.utils.converter.TypeConverter;

/**
 * A class of cash-flow-related Excel functions.
 * <p>
 *
 *
 */
public class CFFunctions extends FinanceFunctions{

	// Construction
    /**
     * Constructs a cash flow object
     * @param periodStart
     * First period.
     * @param periodEnd
     * Last period.
     * @param principal
     * Principal amount in the first period.
     * @param cpnRate
     * Fixed coupon rate applied to outstanding principal.
     * @param cpnFrequency
     * Coupon payment frequency (in periods).
     * @param dt
     * Length of one period (in years)
     * @param cpnDeferPeriod
     * First coupon payment period
     * @param isCpnCompound
     * Positive if deferred accrued interest is compounded.
     * @param amortSchedule
     * Bond redemption schedule. Each element is a % of the original principal.
     * @param redemptionPremiums
     * Premium is in % per par amount.
     * @param redemptionPremium
     * Bond redemption premium at the initial period.
     * @return
     * Cash flows as a map: period => {cash type => value}.
     */
    @XLFunction(category = "AC.finance.cf",
    		help = "construct a cash flow object as a map: period => {cash type => value}",
			argHelp = {
					"periodStart - first period",
					"periodEnd - last period",
					"principal - principal amount in the first period",
					"cpnRate - fixed coupon rate applied to outstanding principal",
					"cpnFrequency - coupon payment frequency (in periods)",
					"dt - length of one period (in years)",
					"cpnDeferPeriod - first coupon payment period",
					"isCpnCompound - if 1 then deferred accrued interest is compounded",
					"amortSchedule - bond principal amortization schedule (as a map: period => % of original principal",
					"redemptionPremiums - premium (in % per par amount)",
					"redemptionPremium - bond redemption premium at initial period"
				})
    public static Map<Integer,Map<CashType,Double>>
    	bondcashflow(Number periodStart,
    			Number periodEnd,
    			Number principal,
    			Number cpnRate,
    			Number cpnFrequency,
    			Number dt,
    			Number cpnDeferPeriod,
    			Number isCpnCompound,
    			Map<Number,Double> amortSchedule,
    			Map<Integer,Double> redemptionPremiums,
    			Number redemptionPremium){

    	IBondCalculator calc = new BondCalculator();

    	Map<Integer, Double> dayCount = new LinkedHashMap<>();
        // One day-count entry is made per period from periodStart to periodEnd inclusive, each
        // equal to dt. For example, periods 1..4 with dt 0.5 give {1:0.5, 2:0.5, 3:0.5, 4:0.5}. If
        // periodStart is greater than periodEnd, the map is empty.
        for (int t = periodStart.intValue(); t <= periodEnd.intValue(); t++){
        	dayCount.put(t,dt.doubleValue());
        }

    	// Schedules arrive with Number keys and are passed through toIntKeys, so periods are keyed
    	// by int like dayCount. The raw (Map) cast is needed because a Map<Number,Double> cannot
    	// be cast straight to Map<Number,Object>.
    	Map _amortSchedule = TypeConverter.toIntKeys((Map<Number, Object>) (Map) amortSchedule);
    	Map _redemptionPremiums = TypeConverter.toIntKeys((Map<Number, Object>) (Map) redemptionPremiums);
    	// The compounding flag is tested on intValue(), so 0.7 truncates to 0 and is false. Any
    	// value of 1 or more is true, and negatives are false.
    	return calc.cashFlows(
			periodStart.intValue(),
			periodEnd.intValue(),
			principal.doubleValue(),
			cpnRate.doubleValue(),
			cpnFrequency.intValue(),
			dayCount,
			cpnDeferPeriod.intValue(),
			isCpnCompound.intValue() > 0.0?true:false,
			_amortSchedule,
			_redemptionPremiums,
			redemptionPremium.doubleValue()
    	);
    }

}
