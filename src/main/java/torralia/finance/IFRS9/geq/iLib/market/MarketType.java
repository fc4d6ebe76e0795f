package torralia.finance.IFRS9.geq.iLib.market;

/**
 * Kinds of markets of the economy.
 */
public enum MarketType {
	PRODUCT, LABOR, CAPITAL;
}
