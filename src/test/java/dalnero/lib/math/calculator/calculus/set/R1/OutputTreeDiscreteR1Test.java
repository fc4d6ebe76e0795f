/*
 * Builds a three-period tree from state 0 in which every state steps to one below and one above,
 * then reads it back through OutputTreeDiscreteR1. It checks node sharing in the tree, the sorted
 * state list, the period-by-state array of a node field, a time-to-state mapping of a function,
 * and that mapping used as a two-argument function.
 */
package dalnero.lib.math.calculator.calculus.set.R1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.lib.math.calculus.set.factory.FactoryTreeDiscreteR1;
import dalnero.lib.math.calculus.set.node.TreeNode;
import dalnero.lib.math.calculus.set.tree.TreeDiscreteR1;

/** The calls of the JMC TREER1 function, read back through the output of GetTreeNodeField. */
class OutputTreeDiscreteR1Test {

	@Test
	void recombiningTreeR1() {
		// each state x of period t moves to x-1 and x+1
		IFunctionX<List<Double>, List<Double>> step = new FactoryFunctionX.TemplateFunction<List<Double>, List<Double>>() {
			@Override
			public List<Double> value(List<Double> tx) {
				// Only the second entry of tx is used to make the two next states.
				return Arrays.asList(tx.get(1) - 1, tx.get(1) + 1);
			}
		};
		TreeDiscreteR1<ITreeNode<Double>> tree = new TreeDiscreteR1<>(new TreeNode<Double>());
		tree.setId("tree");
		tree.setStates(Arrays.asList(0d));
		tree.setNumberPeriods(3);
		FactoryTreeDiscreteR1<ITreeNode<Double>> factory = new FactoryTreeDiscreteR1<>();
		// dt = 0.5 gives the period times 0, 0.5 and 1, which become the mapping keys below.
		factory.setParameters(tree, Collections.<String, Object>singletonMap("dt", 0.5));
		factory.buildSet(tree, step);

		// state 0 comes back in period 2 as a node of its own, with both period-1 nodes as parents
		assertEquals(6, tree.size());
		ITreeNode<Double> zero = tree.getNode(0d, 2);
		assertEquals(2, zero.getPeriod());
		assertEquals(2, zero.getParents().size());
		assertEquals(2, tree.getNode(1d, 1).getChildren().size());

		OutputTreeDiscreteR1<ITreeNode<Double>> out = new OutputTreeDiscreteR1<>(tree);
		// Periods 0, 1 and 2 hold 1 + 2 + 3 = 6 nodes but only five distinct states, listed
		// sorted.
		assertEquals(Arrays.asList(-2d, -1d, 0d, 1d, 2d), out.getStates());
		List<List<ITreeNode<Double>>> array = out.getTreeAsArray(null);
		assertEquals(3, array.size());
		// Each row spans all five states, with null where the period has no node. Period 0 has
		// only state 0.
		assertEquals(Arrays.asList(null, null, 0d, null, null), out.getNodeNumericField(array, "state").get(0));
		assertEquals(Arrays.asList(-2d, null, 0d, null, 2d), out.getNodeNumericField(array, "state").get(2));
		Map<Double, Map<Double, Double>> mapping = out.asMapping(new FactoryFunctionX.TemplateFunction<List<Object>, Double>() {
			@Override
			public Double value(List<Object> tx) {
				return (Double) tx.get(0) * (Double) tx.get(1);
			}
		});
		assertEquals(Arrays.asList(0d, 0.5, 1d), Arrays.asList(mapping.keySet().toArray()));
		// Time 1 and state 2 give 1 * 2 = 2 from the function above.
		assertEquals(2d, mapping.get(1d).get(2d));
		// (0.9, 2.2) is not a node, yet the function returns 2, the value stored for time 1 and
		// state 2.
		assertEquals(2d, out.asFunctionR2(mapping).value(Arrays.asList(0.9, 2.2)));
		// Entry 5 and then 7 of the tree structure holds null.
		assertNull(out.getTreeStructure().get(5).get(7));
	}
}
