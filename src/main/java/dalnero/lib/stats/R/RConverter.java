/*
 * Turns JRI R expressions into plain Java values. convertOutputStandardR converts each named
 * output through convert, which recurses. Unnamed generic vectors become lists, and named vectors
 * and R lists become insertion-ordered maps. Atomic vectors become flat lists of their values,
 * except that a vector with a two-element dim attribute becomes a table of strings via matrix. The
 * helpers values and attribute serve both convert and matrix.
 */
package dalnero.lib.stats.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.rosuda.JRI.REXP;
import org.rosuda.JRI.RList;
import org.rosuda.JRI.RVector;

import dalnero.iLib.stats.R.IRConverter;

/**
 * Converts R results built by JRI (no R session is needed to read them).
 */
public class RConverter implements IRConverter {

	@Override
	public Map<String, Object> convertOutputStandardR(Map<String, REXP> output) {
		// LinkedHashMap keeps the outputs in the iteration order of the caller's map.
		Map<String, Object> out = new LinkedHashMap<>();
		for (String key : output.keySet())
			out.put(key, convert(output.get(key)));
		return out;
	}

	protected Object convert(REXP x) {
		// A null expression converts to null rather than throwing, so an absent output stays a
		// null entry.
		if (x == null)
			return null;
		int type = x.getType();
		if (type == REXP.XT_VECTOR) {
			RVector v = x.asVector();
			Vector<?> names = v.getNames();
			// Without names, elements keep their positions in a list; with names, each element is
			// keyed by the string form of its name.
			if (names == null) {
				List<Object> list = new ArrayList<>();
				for (Object e : v)
					list.add(convert((REXP) e));
				return list;
			}
			// A repeated name keeps only the last element, because map.put overwrites.
			Map<String, Object> map = new LinkedHashMap<>();
			for (int i = 0; i < v.size(); i++)
				map.put(String.valueOf(names.get(i)), convert(v.at(i)));
			return map;
		}
		if (type == REXP.XT_LIST) {
			RList l = x.asList();
			Map<String, Object> map = new LinkedHashMap<>();
			for (String key : l.keys())
				map.put(key, convert(l.at(key)));
			return map;
		}
		// Any other content becomes a flat list; a 2x3 numeric matrix first arrives here as six
		// values in column order.
		List<Object> values = values(x);
		REXP dim = attribute(x, "dim");
		// Only two dimensions form a table; an array with three dims stays a flat list.
		if (dim != null && dim.asIntArray() != null && dim.asIntArray().length == 2)
			return matrix(values, dim.asIntArray(), attribute(x, "dimnames"));
		return values;
	}

	private List<Object> values(REXP x) {
		Object c = x.getContent();
		List<Object> values = new ArrayList<>();
		// Primitive arrays are boxed element by element; a non-array content becomes a one-element
		// list and null content an empty list.
		if (c instanceof double[])
			for (double d : (double[]) c)
				values.add(d);
		else if (c instanceof int[])
			for (int i : (int[]) c)
				values.add(i);
		else if (c instanceof String[])
			values.addAll(Arrays.asList((String[]) c));
		else if (c instanceof Object[])
			values.addAll(Arrays.asList((Object[]) c));
		else if (c != null)
			values.add(c);
		return values;
	}

	/**
	 * R stores a matrix column by column; the table is written row by row.
	 */
	private List<List<String>> matrix(List<Object> values, int[] dim, REXP dimnames) {
		List<Object> rowNames = null, colNames = null;
		if (dimnames != null && dimnames.getType() == REXP.XT_VECTOR) {
			RVector dn = dimnames.asVector();
			rowNames = dn.size() > 0 ? values(dn.at(0)) : null;
			colNames = dn.size() > 1 ? values(dn.at(1)) : null;
		}
		List<List<String>> tbl = new ArrayList<>();
		// A header row appears only when column names exist; with row names as well, it starts
		// with an empty corner cell so the columns line up.
		if (colNames != null && !colNames.isEmpty()) {
			List<String> header = new ArrayList<>();
			if (rowNames != null && !rowNames.isEmpty())
				header.add("");
			for (Object name : colNames)
				header.add(String.valueOf(name));
			tbl.add(header);
		}
		// Element (i, j) sits at index i + j*rows; with dim [2, 3] and values a..f the rows are
		// [a, c, e] and [b, d, f].
		for (int i = 0; i < dim[0]; i++) {
			List<String> row = new ArrayList<>();
			if (rowNames != null && !rowNames.isEmpty())
				row.add(String.valueOf(rowNames.get(i)));
			for (int j = 0; j < dim[1]; j++)
				row.add(String.valueOf(values.get(i + j * dim[0])));
			tbl.add(row);
		}
		return tbl;
	}

	private REXP attribute(REXP x, String name) {
		REXP attr = x.getAttributes();
		// Attributes are read only from their list form; any other attribute type yields null.
		if (attr == null || attr.getType() != REXP.XT_LIST)
			return null;
		return attr.asList().at(name);
	}
}
