package jkr.datalink.lib.data.component.table;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import jkr.annotations.aspects.browse.ColNames;
import jkr.annotations.aspects.browse.TableEntry;
import jkr.datalink.iLib.data.component.table.ITableContainer;
import jkr.datalink.iLib.data.component.table.ITableElement;

import org.springframework.aop.AfterReturningAdvice;

/**
 * Tabbed pane with one table a tab. As the advice of a proxied action it shows, after each call,
 * the tables that the action's {@link TableEntry} fields name.
 */
public class TabbedTableContainer extends JTabbedPane implements ITableContainer, AfterReturningAdvice {

	private static final long serialVersionUID = 1L;

	@Override
	public void deleteAll() {
		removeAll();
	}

	/**
	 * Adds a tab showing the columns of the table; shorter columns end in blank cells
	 */
	public void addTable(ITableElement<?> table) {
		List<? extends List<?>> columns = table.getColumns();
		int n = 0;
		for (List<?> column : columns) {
			n = Math.max(n, column.size());
		}
		Object[][] data = new Object[n][columns.size()];
		for (int j = 0; j < columns.size(); j++) {
			for (int i = 0; i < columns.get(j).size(); i++) {
				data[i][j] = columns.get(j).get(i);
			}
		}
		addTab(table.getName(), new JScrollPane(new JTable(data, table.getColNames().toArray())));
	}

	/**
	 * Reads the fields of the target: a list is the column colName of each table of tableNameList;
	 * a list of lists holds several columns (read as rows when there are more lists than names),
	 * named by the last names of the {@link ColNames} field whose id is colName.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {
		Map<String, List<String>> colNames = new LinkedHashMap<String, List<String>>();
		List<Field> entries = new ArrayList<Field>();
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(ColNames.class)) {
					field.setAccessible(true);
					colNames.put(field.getAnnotation(ColNames.class).id(), (List<String>) field.get(target));
				}
				if (field.isAnnotationPresent(TableEntry.class)) {
					entries.add(field);
				}
			}
		}
		Map<String, AppTable<Object>> tables = new LinkedHashMap<String, AppTable<Object>>();
		for (Field field : entries) {
			TableEntry entry = field.getAnnotation(TableEntry.class);
			field.setAccessible(true);
			Object value = field.get(target);
			for (String tableName : entry.tableNameList()) {
				if (!tables.containsKey(tableName)) {
					tables.put(tableName, new AppTable<Object>(tableName));
				}
				AppTable<Object> table = tables.get(tableName);
				List<String> names = colNames.get(entry.colName());
				if (value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) instanceof List) {
					List<List<Object>> columns = (List<List<Object>>) value;
					if (names != null && columns.size() > names.size()) {
						columns = transpose(columns);
					}
					for (int j = 0; j < columns.size(); j++) {
						int k = names == null ? -1 : names.size() - columns.size() + j;
						table.addColumn(k >= 0 ? names.get(k) : entry.colName() + j, columns.get(j));
					}
				} else if (value instanceof List) {
					table.addColumn(entry.colName(), (List<Object>) value);
				}
			}
		}
		deleteAll();
		for (AppTable<Object> table : tables.values()) {
			addTable(table);
		}
	}

	private static List<List<Object>> transpose(List<List<Object>> rows) {
		List<List<Object>> columns = new ArrayList<List<Object>>();
		for (List<Object> row : rows) {
			for (int j = 0; j < row.size(); j++) {
				if (j == columns.size()) {
					columns.add(new ArrayList<Object>());
				}
				columns.get(j).add(row.get(j));
			}
		}
		return columns;
	}
}
