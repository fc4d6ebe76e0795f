package torralia.finance.HW.Derivatives2003.iLib.ch23.calculator;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;

import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovCtrlR1;

/**
 * <b>ICalculatorSRM</b> values bond cash flows on a short-rate tree.
 *
 * @param <N>
 * – state class.
 */
public interface ICalculatorSRM<N extends IStateShortRate> extends ICalculatorMarkovCtrlR1<Double, N> {

	/**
	 * "bond-cash-flows": parameter, period => {cash type => value}; the TOTAL_PAID values are paid.
	 */
	public static final String KEY_BOND_CASH_FLOWS = "bond-cash-flows";

	/**
	 * "bond-price": method that sets the bond fields of {@link IStateShortRate} on every node.
	 */
	public static final String METHOD_BOND_PRICE = "bond-price";

	/**
	 * Returns the par yield at the root: the coupon rate per year, paid every period, of a bond
	 * priced at par that repays at the last period.
	 */
	public Double getY0Par();

}
