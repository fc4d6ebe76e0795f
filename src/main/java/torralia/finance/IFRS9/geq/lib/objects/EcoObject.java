/*
 * Stores the id, name and economy of an economy object; getInfo reports only the id and the name.
 */
package torralia.finance.IFRS9.geq.lib.objects;

import torralia.finance.IFRS9.geq.iLib.economy.IEconomy;
import torralia.finance.IFRS9.geq.iLib.objects.IEcoObject;

public class EcoObject implements IEcoObject {

	protected String id;
	protected String name;
	protected IEconomy economy;

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setEconomy(IEconomy economy) {
		this.economy = economy;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getInfo() {
		// A null field prints as "null"; for id "f1" and name "north" this gives "id: f1\nname:
		// north\n".
		return "id: " + id + "\nname: " + name + "\n";
	}

}
