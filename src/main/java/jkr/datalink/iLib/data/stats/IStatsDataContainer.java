package jkr.datalink.iLib.data.stats;

/**
 * Container of statistical data elements, found by group and name.
 */
public interface IStatsDataContainer {

	/**
	 * Get the data element with the given name in the given group
	 */
	public Object getElement(String group, String name);
}
