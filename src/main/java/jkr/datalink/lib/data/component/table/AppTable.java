/*
 * Keeps a named table as two parallel lists, where colNames.get(j) names columns.get(j); the
 * getters return these lists themselves, so changes made through them alter the table.
 */
package jkr.datalink.lib.data.component.table;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.component.table.ITableElement;

/**
 * Named table of named columns, shown by the applications.
 */
public class AppTable<X> implements ITableElement<X> {

	private String name;
	private List<String> colNames = new ArrayList<String>();
	private List<List<X>> columns = new ArrayList<List<X>>();

	public AppTable(String name) {
		this.name = name;
	}

	/**
	 * Both lists grow together, keeping names and columns aligned; the values list is stored as
	 * passed.
	 */
	@Override
	public void addColumn(String colName, List<X> values) {
		colNames.add(colName);
		columns.add(values);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<String> getColNames() {
		return colNames;
	}

	@Override
	public List<List<X>> getColumns() {
		return columns;
	}
}
