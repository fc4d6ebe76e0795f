/*
 * Empty factory for metrics, with no fields or behavior.
 */
package torralia.finance.IFRS9.geq.lib.factory;

import torralia.finance.IFRS9.geq.iLib.factory.IFactoryMetrics;

public class FactoryMetrics implements IFactoryMetrics
{
	
	
	public FactoryMetrics()
	{
		
	}
	
	
}
