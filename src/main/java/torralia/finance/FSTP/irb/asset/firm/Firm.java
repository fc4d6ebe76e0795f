package torralia.finance.FSTP.irb.asset.firm;

import torralia.finance.FSTP.irb.asset.Asset;

public class Firm extends Asset {

	/**
	 * If {@code true}, the {@code FIRM} is a parent firm 
	 */
	private boolean isParent = true;
	
	public Firm() {
		// getValue casts this field to FirmValue, so it must stay a FirmValue or getValue throws
		// ClassCastException.
		value = new FirmValue();
	}
	
	public void setParent(boolean isParent) {
		this.isParent = isParent;
	}
	
	/**
	 * @return  <code> true</code>, if the {@code FIRM} is a parent firm; 
	 * <code> false</code> - otherwise.
	 */
	public boolean isParent() {
		return isParent;
	}

	/**
	 * @return object, containing the calculated financial parameters
	 * for this {@code FIRM}  
	 */
	@Override
	public FirmValue getValue() {
		return (FirmValue)value;
	}

}
