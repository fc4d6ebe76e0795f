package jkr.datalink.iLib.data.component.table;

import java.util.List;

/**
 * Named table made of named columns of values X.
 */
public interface ITableElement<X> {

	/**
	 * Add a column with the given name and values
	 */
	public void addColumn(String colName, List<X> values);

	public String getName();

	public List<String> getColNames();

	/**
	 * The columns, in the order they were added
	 */
	public List<List<X>> getColumns();
}
