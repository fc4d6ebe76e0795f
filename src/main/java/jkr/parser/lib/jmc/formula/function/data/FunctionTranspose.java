/*
 * TR transposes its first argument: a table's columns become rows, a list of lists is turned
 * around, anything else gives null.
 */
package jkr.parser.lib.jmc.formula.function.data;

import java.util.List;

import jkr.core.utils.converter.TableConverter;
import jkr.datalink.iLib.data.component.table.ITableElement;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

/**
 * TR: transpose of a list of lists, or the rows of a table; null for any other argument.
 */
public class FunctionTranspose extends Function {

	@Override
	public Object evaluate() throws EvalException {
		Object X = args.get(0);
		// Transposing the column lists yields the table's rows.
		if (X instanceof ITableElement)
			return TableConverter.transposeList(((ITableElement<?>) X).getColumns());
		// A flat list has dimension below 2, so it falls through to null rather than being
		// transposed.
		if (X instanceof List && TableConverter.getListDimension((List<?>) X) >= 2)
			return TableConverter.transposeList((List<?>) X);
		return null;
	}

	@Override
	public String getUsage() {
		return "TR(List<List> / ITableElement X);";
	}

	@Override
	public String getDescription() {
		return "Transpose a list of lists, or return the rows of a table.";
	}
}
