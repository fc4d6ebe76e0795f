/*
 * Declares a metrics factory interface that has no members.
 */
package torralia.finance.IFRS9.geq.iLib.factory;

public interface IFactoryMetrics {

}
