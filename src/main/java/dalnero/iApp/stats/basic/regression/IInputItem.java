package dalnero.iApp.stats.basic.regression;

import java.util.Map;

import jkr.datalink.iApp.input.DataInputType;
import jkr.datalink.iApp.input.IInputDataItem;
import jkr.datalink.iLib.data.stats.IStatsDataVector;

/**
 * 
 * Interface for applications that perform statistical analyses on the vector 
 * quantitative datum 
 * 
 */
public interface IInputItem
			extends IInputDataItem
{
// INSTANCE METHODS
	
	/**
	 * @return the vectors of this application
	 */
	public abstract Map<DataInputType,IStatsDataVector> getInputData();
}
