package jkr.parser.lib.jmc.formula.node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.parser.iLib.math.formula.exception.EvalException;

/**
 * List literal [a, b, ...], or map literal [k => v, ...] when every item is a map entry.
 * Each evaluation makes a new mutable list or map.
 */
public class ListNode extends Node {

	private final List<Node> items;
	private final boolean isMap;

	public ListNode(List<Node> items, boolean isMap) {
		this.items = items;
		this.isMap = isMap;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate() throws EvalException {
		if (isMap) {
			Map<Object, Object> map = new LinkedHashMap<Object, Object>();
			for (Node item : items)
				map.putAll((Map<Object, Object>) item.evaluate());
			return map;
		}
		List<Object> list = new ArrayList<Object>();
		for (Node item : items)
			list.add(item.evaluate());
		return list;
	}
}
