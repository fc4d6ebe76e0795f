package torralia.finance.HW.Derivatives2003.iLib.ch23;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;

/**
 * <b>IStateShortRate</b> is a node of a short-rate tree: the state is the short rate, and the
 * node carries the bond values calculated on the tree.
 */
public interface IStateShortRate extends IStateDiffusionCtrlR1 {

	/**
	 * "bond-price": value of the bond cash flows after this period.
	 */
	public static final String KEY_BOND_PRICE = "bond-price";

	/**
	 * "bond-price-bullet": value of a unit paid at the last period.
	 */
	public static final String KEY_BOND_PRICE_BULLET = "bond-price-bullet";

	/**
	 * "bond-ytm": continuously compounded yield to maturity of the bond price.
	 */
	public static final String KEY_BOND_YTM = "bond-ytm";

	/**
	 * "bond-ytm-bullet": continuously compounded yield of the bullet price.
	 */
	public static final String KEY_BOND_YTM_BULLET = "bond-ytm-bullet";

	public void setField(String key, Double value);

	/**
	 * Returns the field value, null when it is not set.
	 */
	public Double getField(String key);

}
