package jkr.datalink.iLib.data.component.table;

/**
 * Container of the tables shown by an application item.
 */
public interface ITableContainer {

	/**
	 * Delete all tables of the container
	 */
	public void deleteAll();
}
