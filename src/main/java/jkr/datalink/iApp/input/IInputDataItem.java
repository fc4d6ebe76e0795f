package jkr.datalink.iApp.input;

import jkr.core.iApp.IAbstractApplicationItem;

/**
 * Application item that imports input data.
 */
public interface IInputDataItem extends IAbstractApplicationItem {

	/**
	 * Import the input data
	 */
	public void setInputData();

	/**
	 * @return the imported data
	 */
	public Object getInputData();
}
