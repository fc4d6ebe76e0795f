/*
 * Runs short JMC scripts through the shared run helper, sometimes with a map of preset variables,
 * and reads results back with var. The tests cover grid sets and set arithmetic, constraint sets,
 * code functions and the V vector function, tree nodes, lists and samples, fractal refinement of a
 * segment, and diffusion and discrete trees.
 */
package dalnero.lib.jmc.function.library;

import static jkr.parser.action.math.RunCodeActionTest.run;
import static jkr.parser.action.math.RunCodeActionTest.var;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;
import jkr.parser.iLib.math.calculator.ICalculator;

import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;
import dalnero.iLib.stats.basic.sample.ISampleMultiVar;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.lib.stats.basic.sample.Observation;
import dalnero.lib.stats.basic.sample.Sample;

/**
 * The dalnero functions and operators in JMC code, run as the console runs it.
 */
public class LibraryFunctionDalneroTest {

	/**
	 * The result has one coordinate list per dimension, so a one-dimensional set gives a single
	 * inner list.
	 */
	private static List<List<Double>> grid(ICalculator calc, String name) {
		return ((ISetDiscreteRn<?>) var(calc, name)).getGridRn();
	}

	@Test
	public void setArithmetic() throws Exception {
		ICalculator calc = run("'S' = RN(0, 20, 3); 'T' = 'S' + 0.5; 'U' = 'S' - 1; 'W' = 'S' - V(0.5); 'P' = 'S' * 'S'; 'O' = RN(5, 7, 1);");
		assertEquals(List.of(List.of(0.0, 10.0, 20.0)), grid(calc, "S"));
		// With one point the grid holds only the lower bound 5.
		assertEquals(List.of(List.of(5.0)), grid(calc, "O"));
		assertEquals(List.of(List.of(5.0, 15.0, 20.0)), grid(calc, "T"));
		assertEquals(List.of(List.of(0.0, 0.0, 10.0)), grid(calc, "U"));
		assertEquals(List.of(List.of(0.0, 5.0, 15.0)), grid(calc, "W"));
		// The product of two three-point sets lists 3 * 3 = 9 points.
		assertEquals(9, ((ISetDiscreteRn<?>) var(calc, "P")).getListRn().size());
	}

	@Test
	public void constraintSets() throws Exception {
		ICalculator calc = run("'x' = 0; 'y' = 0; 'z' = 0; 'f' = 1 - 'x'^2 - 'y'^2;\n"
				+ "'D' = R2(\"disk\", 'x', -1, 1, 3, 'y', -1, 1, 3, 'f');\n'A' = 'D' @ \"asArray\";\n"
				+ "'g' = 1 - 'x'^2 - 'y'^2 - 'z'^2; 'B' = R3('x', -1, 1, 3, 'y', -1, 1, 3, 'z', -1, 1, 3, 'g');\n"
				+ "'C' = R3('x', 2, 3, 1, 'y', -1, 1, 3, 'z', -1, 1, 3, 'g');");
		// On the 3 by 3 grid over [-1, 1], f is -1 at the corners, 0 at the edge midpoints and 1
		// at the centre. Points where f = 0 count as inside, which gives this cross of ones.
		assertEquals(List.of(List.of(0.0, 1.0, 0.0), List.of(1.0, 1.0, 1.0), List.of(0.0, 1.0, 0.0)), var(calc, "A"));
		// In three dimensions the same rule keeps the centre and the six axis points where g = 0,
		// so 1 + 6 = 7.
		assertEquals(7, ((ISetDiscreteRn<?>) var(calc, "B")).getListRn().size());
		// one point on a dimension is its lower bound
		assertEquals(List.of(2.0), grid(calc, "C").get(0));
		// After the sets are built, 'f' still reads 1, its value at x = y = 0.
		assertEquals(1.0, var(calc, "f"));
	}

	@Test
	public void codeFunctionAndV() throws Exception {
		ICalculator calc = run("'x' = 0; 'g' = 'x'^2; 'F' = FX('g', 'x'); 'v' = V('F', 0, 1, 5); 'h' = 'F' |> 3; 'k' = 'g' + 1;\n"
				+ "'u' = 0; 'w' = 0; 'c' = 1 - 'u' - 'w';\n"
				+ "'K' = RN([\"x-min\" => [0, 0], \"x-max\" => [1, 1], \"point-count\" => [2, 2], \"constraint\" => FX('c', 'u', 'w')]);\n"
				+ "'v1' = V(1, 2, 3); 'v2' = V([1, 2, 3, 4, 5], 1, 3); 'v3' = V([1, 2, 3, 4, 5], -2, 9); 'v4' = V([1, 2, 3, 4, 5], 4, 2);\n"
				+ "'v5' = V([1, \"2\", \"x\"]); 'v6' = V([[1, 2], [3, 4]]);");
		// Five evenly spaced points of [0, 1] squared: 0, 0.25, 0.5, 0.75 and 1 give 0, 0.0625,
		// 0.25, 0.5625 and 1.
		assertEquals(List.of(0.0, 0.0625, 0.25, 0.5625, 1.0), ((IVectorDbl) var(calc, "v")).getVectorDbl());
		// 'F' |> 3 applies the function to 3: 3^2 = 9.
		assertEquals(9.0, var(calc, "h"));
		// 'g' and 'k' are plain numbers computed at x = 0: 0^2 + 1 = 1.
		assertEquals(1.0, var(calc, "k"));
		assertEquals(0.0, var(calc, "g"));
		// The grid points are 0.25 and 0.75 in each dimension. (0.75, 0.75) is left out because c
		// = 1 - 0.75 - 0.75 = -0.5 < 0 there.
		assertEquals(List.of(List.of(0.25, 0.25), List.of(0.25, 0.75), List.of(0.75, 0.25)), ((ISetDiscreteRn<?>) var(calc, "K")).getListRn());
		assertEquals(List.of(1.0, 2.0, 3.0), ((IVectorDbl) var(calc, "v1")).getVectorDbl());
		// Indices 1 and 2 are taken with the end index 3 excluded, giving 2 and 3.
		assertEquals(List.of(2.0, 3.0), ((IVectorDbl) var(calc, "v2")).getVectorDbl());
		// The out-of-range bounds -2 and 9 still yield all five elements.
		assertEquals(5, ((IVectorDbl) var(calc, "v3")).getVectorDbl().size());
		// A start index after the end index gives an empty vector, not an error.
		assertEquals(List.of(), ((IVectorDbl) var(calc, "v4")).getVectorDbl());
		// "2" becomes 2.0 and "x" becomes NaN. The list comparison passes because Double.equals
		// treats NaN as equal to NaN.
		assertEquals(List.of(1.0, 2.0, Double.NaN), ((IVectorDbl) var(calc, "v5")).getVectorDbl());
		// A nested list gives one vector per row.
		assertEquals(List.of(3.0, 4.0), ((List<IVectorDbl>) var(calc, "v6")).get(1).getVectorDbl());
	}

	@Test
	public void treeNodes() throws Exception {
		ICalculator calc = run("'a' = NODE(1); 'b' = NODE(2, [\"data\" => \"leaf\"]); 'c' = 'a' -> 'b';\n"
				+ "'k' = 'c' @ \"children\"; 's' = 'b' @ \"state\"; 'd' = 'b' @ \"data\"; 'e' = NODE(3) <- 'a'; 'z' = 'b' @ \"other\";");
		Object a = var(calc, "a"), b = var(calc, "b");
		// 'a' -> 'b' returns the parent node a itself.
		assertSame(a, var(calc, "c"));
		assertEquals(List.of(b), List.copyOf((java.util.Collection<?>) var(calc, "k")));
		assertEquals(2.0, var(calc, "s"));
		assertEquals("leaf", var(calc, "d"));
		// NODE(3) <- 'a' makes a a parent of the new node.
		assertTrue(((ITreeNode<?>) var(calc, "e")).getParents().contains(a));
		// An unknown field name gives back the node itself.
		assertSame(b, var(calc, "z"));
	}

	@Test
	public void listsAndStats() throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// Two preset samples over keys 0, 1 and 2: s1 holds 0, 1, 2 and s2 holds ten times those.
		for (String name : Arrays.asList("s1", "s2")) {
			Sample<Integer, Double> sample = new Sample<Integer, Double>();
			for (int i = 0; i < 3; i++)
				sample.add(new Observation<Integer, Double>(i, name.equals("s1") ? i : 10.0 * i));
			params.put(name, sample);
		}
		ICalculator calc = run("'t' = TR([[1, 2], [3, 4], [5, 6]]); 'h' = HIST([1, 2, 2, 3, 3, 3]); 'X' = SAMPLE(['s1', 's2']); 'Y' = SAMPLE([[1, 2, 3], [10, 20, 30]]);", params);
		// TR turns 3 rows of 2 into 2 rows of 3.
		assertEquals(List.of(List.of(1.0, 3.0, 5.0), List.of(2.0, 4.0, 6.0)), var(calc, "t"));
		List<List<Double>> h = (List<List<Double>>) var(calc, "h");
		// Only the counts in column 1 are checked, and they add up to the six input values.
		assertEquals(6.0, h.stream().mapToDouble(r -> r.get(1)).sum());
		// SAMPLE of named samples pairs their values by key: (0, 0), (1, 10), (2, 20).
		assertEquals(List.of(List.of(0.0, 0.0), List.of(1.0, 10.0), List.of(2.0, 20.0)), ((ISampleMultiVar<?, ?>) var(calc, "X")).getValueList());
		// Given raw lists, each inner list is one variable, so the rows become (1, 10), (2, 20),
		// (3, 30).
		assertEquals(List.of(List.of(1.0, 10.0), List.of(2.0, 20.0), List.of(3.0, 30.0)), ((ISampleMultiVar<?, ?>) var(calc, "Y")).getValueList());
	}

	@Test
	public void fractalR2() throws Exception {
		// 'z' maps a segment from x to y onto four points: x, one third along, two thirds along,
		// and y.
		ICalculator calc = run("'S' = R2(\"s\", [[0, 0], [1, 0]]) @ \"set\"; 'x' = [0, 0]; 'y' = [0, 0];\n"
				+ "'z' = ['x', ['x' @ 0 + ('y' @ 0 - 'x' @ 0) / 3, 'x' @ 1 + ('y' @ 1 - 'x' @ 1) / 3],"
				+ " ['x' @ 0 + 2 * ('y' @ 0 - 'x' @ 0) / 3, 'x' @ 1 + 2 * ('y' @ 1 - 'x' @ 1) / 3], 'y'];\n"
				+ "'F1' = FRACTALR2(R2(\"s\", [[0, 0], [1, 0]]) @ \"set\", 'x', 'y', 'z', 1) @ \"set\"; 'F2' = FRACTALR2('S', 'x', 'y', 'z', 2) @ \"set\";");
		// One step on the segment from (0, 0) to (1, 0) gives the points at 0, 1/3, 2/3 and 1.
		assertEquals(List.of(List.of(0.0, 0.0), List.of(1 / 3.0, 0.0), List.of(2 / 3.0, 0.0), List.of(1.0, 0.0)), ((ISetDiscreteRn<?>) var(calc, "F1")).getListRn());
		List<List<Double>> F2 = ((ISetDiscreteRn<?>) var(calc, "F2")).getListRn();
		// The second step splits each of the 3 pieces into 4 points, 12 in all, with shared
		// endpoints listed twice. Index 5 is the second point of the middle piece, 1/3 + 1/9 =
		// 4/9.
		assertEquals(12, F2.size());
		assertEquals(List.of(4 / 9.0, 0.0), F2.get(5));
		// 'x' still reads [0, 0] after both calls.
		assertEquals(List.of(0.0, 0.0), var(calc, "x"));
	}

	@Test
	public void diffusionAndTrees() throws Exception {
		ICalculator calc = run("'d' = DIFFUSIONR1(\"bm\", 3, 1, 0, [\"STATES\" => [-1, 0, 1]], \"BM\", [\"mu\" => 0, \"sigma\" => 1]);\n"
				+ "'x' = [0, 0]; 'g' = ['x' @ 1 + 1, 'x' @ 1 - 1]; 'T' = TREER1(\"t\", [0], FX('g', 'x'), 3); 'n' = 'T' @ \"set\";");
		// The diffusion tree on three states has three nodes in period 3.
		assertEquals(3, ((ITreeDiffusionR1<?>) var(calc, "d")).getNodes().get(3).size());
		ITreeDiscreteR1<?> tree = (ITreeDiscreteR1<?>) var(calc, "T");
		// From 0 each node moves to x + 1 and x - 1, so period 2 holds -2, 0 and 2, in ascending
		// order.
		assertEquals(List.of(-2.0, 0.0, 2.0), tree.getNodes().get(2).stream().map(ITreeNode::getState).toList());
		// @ "set" applied to a tree returns the same tree object.
		assertSame(tree, var(calc, "n"));
	}
}
