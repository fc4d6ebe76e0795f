/*
 * Declares a log collector that files messages under a sheet name and then a row number.
 */
package torralia.finance.IFRS9.geq.iLib.factory;

import java.util.Map;

public interface IFactoryLogs {

    public void addLog(String sheetName, Integer rowNum, String message);

    public Map<String, Map<Integer, String>> getLogs();
}
