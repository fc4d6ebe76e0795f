/*
 * Wraps an Account at level 0 identified by a RatioName; the constructor and setRatioName both
 * copy the RatioName's name and id into the inherited fields, so getName and getId follow it.
 */
package torralia.finance.IFRS9.geq.lib.account.ratio;

import torralia.finance.IFRS9.geq.iLib.account.ratio.IRatio;
import torralia.finance.IFRS9.geq.iLib.account.ratio.RatioName;
import torralia.finance.IFRS9.geq.lib.account.Account;

public class Ratio extends Account implements IRatio {

	protected RatioName ratioName;
	
	public Ratio(RatioName ratioName) {
		super(0);
		setRatioName(ratioName);
	}
	
	@Override
	public void setRatioName(RatioName ratioName) {
		this.ratioName = ratioName;
		this.name = ratioName.getName();
		this.id = ratioName.getId();
	}

	@Override
	public RatioName getRatioName() {
		return ratioName;
	}
	
	
}
