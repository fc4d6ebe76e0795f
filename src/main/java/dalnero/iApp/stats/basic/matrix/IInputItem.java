package dalnero.iApp.stats.basic.matrix;

import jkr.datalink.iApp.input.IInputDataItem;
import jkr.datalink.iLib.data.stats.IStatsDataMatrix;

/**
 * 
 * Interface for applications that perform statistical analyses on a matrix of
 * quantitative data 
 * 
 */
public interface IInputItem
			extends IInputDataItem
{
// INSTANCE METHODS

	/**
	 * Sets the matrix data
	 * 
	 * @param dataMatrix
	 */
	public abstract void setStatsDataMatrix(IStatsDataMatrix dataMatrix);
	
	/**
	 * @return the imported data
	 */
	public IStatsDataMatrix getInputData();
}
