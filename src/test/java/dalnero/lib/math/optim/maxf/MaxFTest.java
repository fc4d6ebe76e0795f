/*
 * Runs the line, unconstrained and constrained maximisers on quadratics whose maxima are known.
 * The factory builds x'Qx + a'x + c from Q, a and c. For the constrained case a barrier solver is
 * given a Gauss-Seidel unconstrained solver, which uses a backtracking line solver. A parameter
 * set on the barrier solver reaches that line solver.
 */
package dalnero.lib.math.optim.maxf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.math.function.IFunctionX;

import dalnero.iLib.math.optim.maxf.SummaryParameter;
import dalnero.iLib.math.optim.maxf.constrained.ConstrainedSolverMethod;
import dalnero.iLib.math.optim.maxf.constrained.IConstrainedSolver;
import dalnero.iLib.math.optim.maxf.line.ILineSolver;
import dalnero.iLib.math.optim.maxf.line.LineSearchParameter;
import dalnero.iLib.math.optim.maxf.line.LineSolverMethod;
import dalnero.iLib.math.optim.maxf.unconstrained.IUnconstrainedSolver;
import dalnero.iLib.math.optim.maxf.unconstrained.UnconstrainedSolverMethod;
import dalnero.lib.math.calculus.function.factory.FactoryFunctionRn;
import dalnero.lib.math.optim.maxf.constrained.ConstrainedSolver;
import dalnero.lib.math.optim.maxf.line.LineSolver;
import dalnero.lib.math.optim.maxf.unconstrained.UnconstrainedSolver;

/** The solver calls behind AC.math.optim.line, unconstrained and constrained. */
@SuppressWarnings("unchecked")
class MaxFTest {

	private final FactoryFunctionRn factory = new FactoryFunctionRn();

	/**
	 * Builds a line solver from a method label, so the label lookup is exercised along with the
	 * solver.
	 */
	private static ILineSolver lineSolver(String label) {
		return LineSolver.newInstance(LineSolverMethod.getLineSearchMethod(label));
	}

	@Test
	void lineSearch() {
		// -(x-1)^2 = -x^2 + 2x - 1
		IFunctionX<List<Double>, Double> f = factory.getQuadraticFunction(Arrays.asList(Arrays.asList(-1d)), Arrays.asList(2d), -1d);
		// Every line method must report the method it was built from and find x = 1 on [-3, 3]
		// within 0.01.
		for(LineSolverMethod method : LineSolverMethod.values()) {
			ILineSolver solver = lineSolver(method.getLabel());
			assertEquals(method, solver.getLineSolverMethod());
			solver.getArgMaxFLineSearch(f, Arrays.asList(-3d), Arrays.asList(3d));
			assertEquals(1d, solver.getSolution().get(0), 1e-2, method.getLabel());
		}
		// n points cut [a, b] into n-1 pieces, the last ending at b
		List<List<Double>> maxima = lineSolver("grid-search").gridLineSearch(f, Arrays.asList(-3d), Arrays.asList(3d), 3);
		assertEquals(1, maxima.size());
		assertEquals(1d, maxima.get(0).get(0), 1e-2);
		IFunctionX<List<Double>, Double> g = factory.getQuadraticFunction(Arrays.asList(Arrays.asList(-1d)), Arrays.asList(8d), 0d);
		// g = -x^2 + 8x peaks at x = 4, outside [-3, 3], so g rises across the whole interval and
		// no maximum is returned.
		assertTrue(lineSolver("grid-search").gridLineSearch(g, Arrays.asList(-3d), Arrays.asList(3d), 3).isEmpty());
	}

	@Test
	void unconstrainedGaussSeidel() {
		// x'Qx + a'x, argmax = -Q^-1 a / 2 = (6/7, 5/7)
		IFunctionX<List<Double>, Double> f = factory.getQuadraticFunction(
				Arrays.asList(Arrays.asList(-1d, 0.5), Arrays.asList(0.5, -2d)), Arrays.asList(1d, 2d), 0d);
		// Here the method is found by its label, while the next test passes the enum constant
		// directly.
		IUnconstrainedSolver solver = UnconstrainedSolver.newInstance(
				UnconstrainedSolverMethod.getUnconstrainedSolverMethod("gauss-seidel"));
		solver.setLineSolver(lineSolver("backtracking"));
		// The start point (0, 0) lies inside the box [-5, 5] x [-5, 5].
		solver.getArgMax(f, Arrays.asList(0d, 0d), Arrays.asList(-5d, -5d), Arrays.asList(5d, 5d));
		// Worked out: det Q = 2 - 0.25 = 1.75 and Q^-1 a = (-3, -2.5) / 1.75, so -Q^-1 a / 2 = (3,
		// 2.5) / 3.5 = (6/7, 5/7).
		assertEquals(6/7d, solver.getSolution().get(0), 1e-2);
		assertEquals(5/7d, solver.getSolution().get(1), 1e-2);
	}

	@Test
	void constrainedBarrier() {
		// max -(x-2)^2 - (y-2)^2 subject to 1 - x - y >= 0: the maximum is (0.5, 0.5)
		IFunctionX<List<Double>, Double> f = factory.getQuadraticFunction(
				Arrays.asList(Arrays.asList(-1d, 0d), Arrays.asList(0d, -1d)), Arrays.asList(4d, 4d), -8d);
		// g = 1 - x - y, built as a quadratic with Q = 0, a = (-1, -1) and c = 1.
		IFunctionX<List<Double>, Double> g = factory.getQuadraticFunction(
				Arrays.asList(Arrays.asList(0d, 0d), Arrays.asList(0d, 0d)), Arrays.asList(-1d, -1d), 1d);
		// The barrier solver below maximises through this unconstrained solver.
		IUnconstrainedSolver unconstrained = UnconstrainedSolver.newInstance(UnconstrainedSolverMethod.GAUSS_SEIDEL);
		unconstrained.setLineSolver(lineSolver("backtracking"));
		IConstrainedSolver solver = ConstrainedSolver.newInstance(ConstrainedSolverMethod.getConstrainedSolverMethod("barrier"));
		solver.setUnconstrainedSolver(unconstrained);
		// passed on to the line solver: the line precision bounds how close the iterates get
		solver.setParameter(LineSearchParameter.EPSILON.getLabel(), 1e-7);
		// The start (0, 0) is strictly feasible, with g = 1 > 0, as a barrier method requires.
		solver.getArgMax(f, Collections.singletonList(g), Arrays.asList(0d, 0d), Arrays.asList(-5d, -5d), Arrays.asList(5d, 5d));
		// Every recorded iterate must stay strictly inside g > 0, so the path nears the line x + y
		// = 1 only from inside.
		for(Object x : solver.getIterationSummary().get(SummaryParameter.SUMMARY_X.getLabel()))
			assertTrue(g.value((List<Double>) x) > 0);
		// (0.5, 0.5) is the point of x + y = 1 closest to (2, 2), which is where f is largest.
		assertEquals(0.5, solver.getSolution().get(0), 1e-2);
		assertEquals(0.5, solver.getSolution().get(1), 1e-2);
	}
}
