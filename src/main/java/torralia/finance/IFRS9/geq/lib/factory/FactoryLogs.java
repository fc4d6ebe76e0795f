/*
 * Collects log messages grouped by method name and then by index, both in insertion order; adding
 * under an existing index replaces that message.
 */
package torralia.finance.IFRS9.geq.lib.factory;

import java.util.LinkedHashMap;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.factory.IFactoryLogs;

public class FactoryLogs implements IFactoryLogs
{
	private Map<String,Map<Integer,String>> logs = new LinkedHashMap<>();
	
	
	@Override
	public void addLog(String method, Integer index, String log)
	{
		if (logs.containsKey(method) == false) logs.put(method, new LinkedHashMap<Integer,String>());
		logs.get(method).put(index, log);
	}
	
	
	@Override
	public Map<String,Map<Integer,String>> getLogs()
	{
		return logs;
	}
	
	
}
