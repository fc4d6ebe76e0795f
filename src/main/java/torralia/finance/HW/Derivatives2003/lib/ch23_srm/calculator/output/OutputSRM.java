/*
 * Turns a short-rate tree into tables: getTreeAsArray builds a rectangular grid of nodes with one
 * row per period, getNodeNumericField reads one field from each cell of such a grid, and
 * getSummaryTable with getMapAsArray turns the root's short rate and bond fields into [key, value]
 * rows. All reads go to the tree given to the constructor or to setMarkovProcess, and a bond field
 * reads null until it has been set on the node.
 */
package torralia.finance.HW.Derivatives2003.lib.ch23_srm.calculator.output;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.output.IOutputSRM;

import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;

/**
 * Lays out the nodes and fields of a short-rate tree as tables.
 */
public class OutputSRM<N extends IStateShortRate> implements IOutputSRM<N> {

	public static final String[] SUMMARY_FIELDS = {IStateShortRate.KEY_BOND_PRICE, IStateShortRate.KEY_BOND_PRICE_BULLET,
		IStateShortRate.KEY_BOND_YTM, IStateShortRate.KEY_BOND_YTM_BULLET};

	private ITreeMarkovCtrlR1<Double, N> markovProcess;

	public OutputSRM(ITreeMarkovCtrlR1<Double, N> markovProcess) {
		this.markovProcess = markovProcess;
	}

	@Override
	public void setMarkovProcess(ITreeMarkovCtrlR1<Double, N> markovProcess) {
		this.markovProcess = markovProcess;
	}

	@Override
	public List<List<N>> getTreeAsArray(Map<Integer, Boolean> isAbsorbingMode) {
		List<List<N>> tree = new ArrayList<>();
		int size = 0;
		for (List<N> period : markovProcess.getNodes().values()) {
			List<N> nodes = new ArrayList<>();
			for (N node : period) {
				// A null map keeps every node; a node is dropped only when its mode maps to TRUE,
				// so a mode with no entry keeps it.
				if (isAbsorbingMode == null || !Boolean.TRUE.equals(isAbsorbingMode.get(node.getMode())))
					nodes.add(node);
			}
			nodes.sort(Comparator.comparing((N node) -> node.getState()).reversed());
			size = Math.max(size, nodes.size());
			tree.add(nodes);
		}
		// Pads each period with nulls up to the widest period, so periods of 1, 3 and 5 nodes all
		// become rows of length 5.
		for (List<N> nodes : tree) {
			while (nodes.size() < size)
				nodes.add(null);
		}
		return tree;
	}

	@Override
	public List<List<Number>> getNodeNumericField(List<List<N>> nodes, String field) {
		List<List<Number>> values = new ArrayList<>();
		for (List<N> period : nodes) {
			List<Number> row = new ArrayList<>();
			for (N node : period)
				row.add(node == null ? null : node.getField(field));
			values.add(row);
		}
		return values;
	}

	@Override
	public Map<String, Double> getSummaryTable() {
		// The root is taken as the first node of period 0.
		N root = markovProcess.getNodes().get(0).get(0);
		Map<String, Double> table = new LinkedHashMap<>();
		table.put("short-rate", root.getState());
		for (String field : SUMMARY_FIELDS)
			table.put(field, root.getField(field));
		return table;
	}

	@Override
	public List<List<Object>> getMapAsArray(Map<String, Double> map) {
		List<List<Object>> rows = new ArrayList<>();
		for (String key : map.keySet())
			rows.add(new ArrayList<>(Arrays.asList(key, map.get(key))));
		return rows;
	}

}
