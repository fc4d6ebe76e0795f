/*
 * Base for the factories, holding a message log and an index counter that subclasses advance while
 * logging.
 */
package torralia.finance.IFRS9.geq.lib.factory;

import torralia.finance.IFRS9.geq.iLib.factory.IFactory;
import torralia.finance.IFRS9.geq.iLib.factory.IFactoryLogs;

public class Factory implements IFactory
{
	protected IFactoryLogs logs = new FactoryLogs();
	protected int ilog;
	
	public IFactoryLogs getLogs()
	{
		return logs;
	}
	
	
}
