package torralia.finance.HW.Derivatives2003.iLib.ch23.factory;

import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;

import jkr.datalink.iLib.data.math.function.IFunctionX;

/**
 * <b>IFactoryCalculatorSRM</b> creates functions for calibration of SRM.
 *
 * @param <N>
 * – state class.
 * 
 */

public interface IFactoryCalculatorSRM<N extends IStateShortRate> {

	/**
	 * Returns the terminal function.
	 * 
	 * @param maturity
	 * – maturity of the contract or valuation time.
	 * 
	 * @return the terminal function.
	 */
	public IFunctionX<List<Object>, Double> getTerminalFunction(double maturity);

	/**
	 * Returns function to calculate the difference between 
	 * the sum of the discounted cash flows and the price: 
	 * implied by Markov tree, and actually observed.
	 * 
	 * @param effectiveDate
	 * – effective date in state.
	 * 
	 * @param maturityDate
	 * – maturity date in state.
	 * 
	 * @param timeUnit
	 * – time unit.
	 * 
	 * @param cashFlow
	 * – cash flow.
	 * 
	 * @param spot
	 * – spot values.
	 * 
	 * @return function to calculate the difference between 
	 * the sum of the discounted cash flows and the price.
	 */
	public IFunctionX<List<Object>, Double> getObjectiveFunction(
			int effectiveDate, int maturityDate, double timeUnit, 
			Map<Integer, Double> cashFlow, Map<Integer, Double> spot);
	
	/**
	 * Returns function for calculation of the present values of cash flows.
	 * 
	 * @param maturity
	 * – calculation time.
	 * 
	 * @return function for calculation of the present values of cash flows.
	 */
	public IFunctionX<List<Object>, Double> getDiscountFunction(double maturity);

}
