package torralia.finance.IFRS9.geq.iLib.market;

import torralia.finance.IFRS9.geq.iLib.objects.IEcoObject;

/**
 * A market of the economy.
 */
public interface IMarket extends IEcoObject {

	public MarketType getType();

}
