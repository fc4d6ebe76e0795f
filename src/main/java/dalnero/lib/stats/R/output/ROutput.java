/*
 * Wraps the named results of an R call, keeping the raw JRI REXP map next to a nested map of
 * converted values that RConverter builds once in the constructor. Every path lookup, key listing
 * and search reads that nested map, where a full key is a chain of map keys joined by "|".
 * getOutput(String) sends four reserved names to views built by searching the nested map
 * (coefficient table, residual column, summary statistics, key list) and treats any other name as
 * a path.
 */
package dalnero.lib.stats.R.output;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.core.utils.converter.TableConverter;
import jkr.core.utils.data.FormatUtils;

import dalnero.iLib.stats.R.IRConverter;
import dalnero.iLib.stats.R.IROutput;
import dalnero.lib.stats.R.RConverter;

import org.rosuda.JRI.REXP;

public class ROutput implements IROutput {
	
	private Map<String,REXP> output;
	/**
	 * Nested view of output, built once and never rebuilt, so later changes to the raw map do not
	 * show up here.
	 */
	private Map<String,Object> outputStandard;
	private IRConverter converter;
	
	public ROutput(Map<String,REXP> output) {
		this.output = output;
		
		this.converter = new RConverter();
		this.outputStandard = converter.convertOutputStandardR(output);
	}

	@Override
	public Object getOutput(String key) {
		// Reserved names are matched first, so an entry stored under one of these names is
		// reachable only through getOutputStandard(String).
		if (key.equals("table-standard")) {
			return getTableStandard();
		} else if (key.equals("residuals")) {
			return getResiduals();
		} else if (key.equals("stats")) {
			return getStats();
		} else if (key.equals("output-keys")) {
			return getOutputKeys();
		} else {
			return getOutputStandard(key);
		}
	}
	
	@Override
	public Map<String, REXP> getOutput() {
		return output;
	}

	@Override
	public Map<String,Integer> getOutputTypes() {
		Map<String,Integer> types = new LinkedHashMap<>();
		// Entries keep the raw map's iteration order, since the result is a LinkedHashMap.
		for (String key: output.keySet()) {
			REXP value = output.get(key);
			int itype = value.getType();
			types.put(key, itype);
		}
		return types;
	}
	
	@Override
	public Map<String, String> getOutputTypeNames() {
		Map<String,String> types = new LinkedHashMap<>();
		for (String key: output.keySet()) {
			REXP value = output.get(key);
			int itype = value.getType();
			// REXP.xtName turns the JRI numeric type code into its type name.
			String type = REXP.xtName(itype);
			types.put(key, type);
		}
		return types;
	}
	
	@Override
	public Map<String, Object> getOutputStandard() {
		return outputStandard;
	}

	/**
	 * Walks the nested output maps along a "|"-separated key path.
	 */
	@Override
	public Object getOutputStandard(String keyFull) {
		// split takes a regex, so the pipe is escaped: "coefficients|x" walks down two levels. A
		// missing last key returns null, a missing middle key makes the next get run on null and
		// throw NullPointerException, and a non-map in the middle throws ClassCastException.
		String[] keys = keyFull.split("\\|");
		Object value = outputStandard;
		
		for (String key: keys) {
			value = ((Map<String,Object>)value).get(key);
		}
		
		return value;
	}
	
	@Override
	public Map<String,Object> getOutputStandard(String key, List<String> subKeys) {
		Map<String,Object> out = new LinkedHashMap<>();
		for (String iname: subKeys) {
			// Each sub key is resolved as the path key|iname, and the result keeps the order of
			// subKeys.
			String keyFull = key + "|" + iname;
			Object value = getOutputStandard(keyFull);
			out.put(iname, value);
		}
		return out;
	}
	
	@Override
	public List<Object> searchOutputStandard(String key) {
		List<Object> res = new ArrayList<>();
		searchOutputStandard(key, this.outputStandard, res);
		return res;
	}
	
	@Override
	public List<String> getOutputKeys() {
		List<String> names = new ArrayList<>();
		// A null parent gives top-level keys no prefix.
		getOutputKeys(names, outputStandard, null);	
		return names;
	}
	
	@Override 
	public List<String> getOutputKeys(String key) {
		List<String> names = new ArrayList<>();
		List<String> _names = getOutputKeys();
		
		for (String _name: _names) {
			// This is a plain prefix match on the full path, so "res" also matches "residuals" and
			// any key under it.
			if (_name.startsWith(key)) {
				names.add(_name);
			}
		}
		
		return names;
	}
	
	private void getOutputKeys(List<String> keys, Map<String,Object> output, String nameParent) {
		for (String key: output.keySet()) {
			// For parent "a" and key "b" this gives "a|b". Only leaves are added, so the path of a
			// nested map itself is never listed.
			String _key = (nameParent==null ? "": nameParent + "|") + key;
			Object value = output.get(key);
			if (value instanceof Map) {
				getOutputKeys(keys, (Map<String,Object>)value, _key);
			} else {
				keys.add(_key);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void searchOutputStandard(String key, Object out, List<Object> res) {
		// The search is depth-first. A matching key adds its value and is not searched further, so
		// a match nested under another match is missed. Non-map values, lists included, end the
		// descent.
		if (out instanceof Map) {
			Map<String,Object> _out = (Map<String,Object>)out;
			for (String _key: _out.keySet()) {
				Object value = _out.get(_key);
				if (_key.equals(key)) {
					res.add(value);
				} else {
					searchOutputStandard(key, value, res);
				}
			}
		}
	}
	
	private List<List<String>> getTableStandard() {
		List<List<String>> tbl = new ArrayList<>();
		
		// The last match in search order is taken, and with no match res.get(-1) throws
		// IndexOutOfBoundsException.
		List<Object> res = searchOutputStandard("coefficients");
		int n = res.size();
		tbl = (List<List<String>>)res.get(n-1);
		
		return tbl;
	}
	
	private List<String> getResiduals() {
		// Uses the first "residuals" match found; the header goes on a copy, not the cached list.
		List<String> res = new ArrayList<>((List<String>)searchOutputStandard("residuals").get(0));
		// The "res" label sits at index 0 as the column header.
		res.add(0, "res");
		return res;
	}
	
	private List<List<String>> getStats() {
		List<List<String>> stats = new ArrayList<>();
			
		// Each statistic uses its first match. A one-entry value is formatted alone, and a value
		// list of any other size, empty included, is written as "[a, b, c]".
		String[] _keys = new String[] {"df", "r.squared", "adj.r.squared", "sigma", "fstatistic"};
		
		List<String> keys = new ArrayList<>();
		List<String> values = new ArrayList<>();
		for (String key: _keys) {
			keys.add(key);
			List<Object> value = (List<Object>)searchOutputStandard(key).get(0);
			if (value.size()!=1) {
				StringBuilder x = new StringBuilder("[");
				int i=0;
				for (Object xi: value) {
					try {
						// Entries that parse as doubles are formatted as numbers, and anything
						// else is formatted unchanged.
						xi = Double.parseDouble(xi.toString());
					} catch(NumberFormatException e) {
					}
					x.append((i==0? "": ", ") + FormatUtils.format(xi));
					i++;
				}
				x.append("]");
				
				values.add(x.toString());
			} else {
				Object x = value.get(0);
				values.add(FormatUtils.format(x));
			}
		}
		
		keys.add(0, "statistic");
		values.add(0, "value");
		
		stats.add(keys);
		stats.add(values);
		
		// A row of names and a row of values, each headed by its label, are passed through
		// TableConverter.transposeList.
		return TableConverter.transposeList(stats);
	}
	
}
