/*
 * Declares the base factory contract, in which each factory exposes a log collector.
 */
package torralia.finance.IFRS9.geq.iLib.factory;

public interface IFactory {

    public IFactoryLogs getLogs();
    
}
