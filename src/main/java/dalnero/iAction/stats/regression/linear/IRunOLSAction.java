package dalnero.iAction.stats.regression.linear;

import jkr.datalink.iLib.data.component.table.ITableContainer;
import jkr.datalink.iLib.data.stats.IStatsDataContainer;

import dalnero.iLib.stats.regression.linear.IRegressionLinear;

/**
 * Action that regresses the input y on X and shows the results as tables; its parts are set by
 * the application context.
 */
public interface IRunOLSAction {

	public void setLinearEstimation(IRegressionLinear linearEstimation);

	public void setStatsDataContainer(IStatsDataContainer statsDataContainer);

	public void setTableContainer(ITableContainer tableContainer);
}
