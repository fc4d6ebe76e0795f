package torralia.finance.IFRS9.geq.iLib.objects;

import torralia.finance.IFRS9.geq.iLib.economy.IEconomy;

/**
 * An object of the economy (agent, market, ...) with an id, a name and the economy it belongs to.
 */
public interface IEcoObject {

	public void setId(String id);

	public void setName(String name);

	public void setEconomy(IEconomy economy);

	public String getId();

	/**
	 * @return a text description of the object, one "key: value" line per field.
	 */
	public String getInfo();

}
