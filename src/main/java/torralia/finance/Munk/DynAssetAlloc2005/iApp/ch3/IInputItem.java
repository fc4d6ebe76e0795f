/*
 * Input item whose data is a stats data matrix, set through setStatsDataMatrix and returned by
 * getInputData.
 */
package torralia.finance.Munk.DynAssetAlloc2005.iApp.ch3;

import jkr.datalink.iApp.input.IInputDataItem;
import jkr.datalink.iLib.data.stats.IStatsDataMatrix;

public interface IInputItem extends IInputDataItem {
	
    void setStatsDataMatrix(IStatsDataMatrix statsData);

	/* (non-Javadoc)
	 * @see jkr.datalink.iApp.input.IInputDataItem#setInputData()
	 */
	@Override
	void setInputData();

	IStatsDataMatrix getInputData();
}
