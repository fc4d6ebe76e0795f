/*
 * Builds discrete sets with FactorySetDiscreteRn and SetDiscreteX, then checks their points,
 * grids, lookups and index bookkeeping. Disk is both the function and the constraint, admitting
 * points where 1 - x^2 - y^2 >= 0. The points helper drains an iterator into node states, so the
 * three traversal orders can be compared against one list.
 */
package dalnero.lib.math.calculus.set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;

/** The set calls behind AC.math.set.build/get and the JMC RN, R2, V and FRACTALR2 functions. */
class SetDiscreteTest {

	private final FactorySetDiscreteRn<ITreeNode<List<Double>>> factory = new FactorySetDiscreteRn<>();

	private static class Disk extends FactoryFunctionX.TemplateFunction<List<Double>, Double> implements IConstraintX<List<Double>> {
		@Override
		public Double value(List<Double> x) {
			return 1 - x.get(0)*x.get(0) - x.get(1)*x.get(1);
		}

		@Override
		public boolean belongToSet(List<Double> x) {
			// Points on the circle, where value is 0, count as inside.
			return value(x) >= 0;
		}
	}

	private static List<List<Double>> points(Iterator<ITreeNode<List<Double>>> it) {
		List<List<Double>> points = new ArrayList<>();
		it.forEachRemaining(node -> points.add(node.getState()));
		return points;
	}

	@Test
	void gridSetWithConstraint() {
		ISetDiscreteRn<ITreeNode<List<Double>>> set = new SetDiscreteRn<>(new TreeNode<>());
		// cell midpoints of [-1.5, 1.5] in 3 cells: -1, 0, 1
		factory.buildSet(set, Arrays.asList(-1.5, -1.5), Arrays.asList(1.5, 1.5), Arrays.asList(3, 3), new Disk());
		// Of the nine grid points, only the centre and its four neighbours pass: a corner gives 1
		// - 1 - 1 = -1. They are listed sorted by the first and then the second coordinate.
		List<List<Double>> cross = Arrays.asList(Arrays.asList(-1d, 0d), Arrays.asList(0d, -1d), Arrays.asList(0d, 0d),
				Arrays.asList(0d, 1d), Arrays.asList(1d, 0d));
		assertEquals(cross, set.getListRn());
		assertEquals(cross, points(set.iterator()));
		assertEquals(cross, points(set.iteratorNodeTerminal()));
		assertEquals(5, set.getSize());
		// The query (0.2, 0.9) returns node (0, 1), the point of the cell it falls in.
		assertEquals(Arrays.asList(0d, 1d), set.getNode(Arrays.asList(0.2, 0.9)).getState());
		// the first coordinate -1 only leads to (-1, 0)
		assertEquals(1, set.getNode(Arrays.asList(-0.9, 5d), 0).getChildren().size());
	}

	@Test
	void setFromPointsKeepsGrid() {
		ISetDiscreteRn<ITreeNode<List<Double>>> set = new SetDiscreteRn<>(new TreeNode<>());
		List<List<Double>> points = Arrays.asList(Arrays.asList(1d, 5d), Arrays.asList(2d, 5d), Arrays.asList(1d, 3d));
		factory.buildSet(set, points);
		// Each dimension's grid is its sorted distinct coordinates: 1 and 2 for the first, 3 and 5
		// for the second.
		assertEquals(Arrays.asList(Arrays.asList(1d, 2d), Arrays.asList(3d, 5d)), set.getGridRn());
		// Iteration returns the points in the order they were given, not in grid order.
		assertEquals(points, points(set.iterator()));
	}

	@Test
	void removeKeepsIndicesAndSize() {
		SetDiscreteX<Double, TreeNode<Double>> set = new SetDiscreteX<>(new TreeNode<>());
		for(double x : new double[] {3, 1, 2}) set.addNode(x);
		// Removing a node whose state is not in the set returns false.
		assertEquals(false, set.remove(set.newNodeInstance(7d)));
		set.remove(set.getNode(1d));
		assertEquals(2, set.getSize());
		assertEquals(Arrays.asList(3d, 2d), Arrays.asList(set.getNodeList().get(0).getState(), set.getNodeList().get(1).getState()));
		// After 1 is removed, node 2 moves from index 2 to index 1, so indices stay contiguous in
		// insertion order.
		assertEquals(1, set.getNode(2d).getIndex());
		set.sort();
		// sort orders the nodes by state, so 2 moves to index 0 and has no previous node.
		assertEquals(0, set.getNode(2d).getIndex());
		assertNull(set.getNode(2d).getPrev());
	}

	@Test
	void addAllPastDuplicateAndRemoveExactValue() {
		SetDiscreteX<Double, TreeNode<Double>> set = new SetDiscreteX<>(new TreeNode<>());
		set.addNode(1d);
		// addAll reports false yet still adds 2 and 3, skipping the duplicate 1, so the size
		// becomes 3.
		assertEquals(false, set.addAll(Arrays.asList(set.newNodeInstance(1d), set.newNodeInstance(2d), set.newNodeInstance(3d))));
		assertEquals(3, set.getSize());
		// removeAll likewise reports false for the missing 7 while still removing 3.
		assertEquals(false, set.removeAll(Arrays.asList(set.newNodeInstance(7d), set.newNodeInstance(3d))));
		// removeNode matches the exact state only, so 2.1 leaves 2 in place.
		assertEquals(false, set.removeNode(2.1));
		assertEquals(Arrays.asList(1d, 2d), Arrays.asList(set.getNodeList().get(0).getState(), set.getNodeList().get(1).getState()));
		assertEquals(2, set.getSize());
	}
}
