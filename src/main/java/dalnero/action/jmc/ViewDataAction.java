package dalnero.action.jmc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.datalink.lib.data.component.table.AppTable;
import jkr.datalink.lib.data.component.table.TabbedTableContainer;
import jkr.parser.iLib.math.calculator.ICalculator;
import jkr.parser.lib.jmc.code.CodeBlock;

import dalnero.iAction.jmc.IViewDataAction;

/**
 * Shows each variable of the code's 'main' block as a table: a table as it is, a map as key and
 * value columns, a list of lists as one column per inner list, a list as one column, any other
 * value as one cell. The selected table stays selected.
 */
public class ViewDataAction implements IViewDataAction {

	private ICalculator calculator;
	private TabbedTableContainer tableContainer;

	@Override
	public void setCalculator(ICalculator calculator) {
		this.calculator = calculator;
	}

	public void setTableContainer(TabbedTableContainer tableContainer) {
		this.tableContainer = tableContainer;
	}

	@Override
	public void populateTableContainer() {
		int selected = tableContainer.getSelectedIndex();
		tableContainer.deleteAll();
		CodeBlock main = (CodeBlock) calculator.getCodeParser().getMainCodeBlock();
		for (CodeBlock block : main.getChildren()) {
			if (!block.getName().startsWith("#")) {
				tableContainer.addTable(toTable(block.getName(), block.getValue()));
			}
		}
		if (selected >= 0 && selected < tableContainer.getTabCount()) {
			tableContainer.setSelectedIndex(selected);
		}
	}

	@SuppressWarnings("unchecked")
	private static ITableElement<?> toTable(String name, Object value) {
		if (value instanceof ITableElement) {
			return (ITableElement<?>) value;
		}
		AppTable<Object> table = new AppTable<Object>(name);
		if (value instanceof Map) {
			table.addColumn("key", new ArrayList<Object>(((Map<?, ?>) value).keySet()));
			table.addColumn("value", new ArrayList<Object>(((Map<?, ?>) value).values()));
		} else if (value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) instanceof List) {
			int j = 0;
			for (Object column : (List<?>) value) {
				table.addColumn(name + "[" + j++ + "]", (List<Object>) column);
			}
		} else if (value instanceof List) {
			table.addColumn(name, (List<Object>) value);
		} else {
			table.addColumn(name, Collections.singletonList(value));
		}
		return table;
	}
}
