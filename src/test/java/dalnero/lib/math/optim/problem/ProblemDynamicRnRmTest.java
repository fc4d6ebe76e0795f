/*
 * Checks that both setProblem overloads of ProblemDynamicRnRm keep the objective, the law of
 * motion, the terminal function, the horizon and the discount as given, and that they build the
 * requested set class into grids of points. It also checks that passing an interface as the set
 * class to setProblem or to either setSetXY overload ends in IllegalArgumentException.
 */
package dalnero.lib.math.optim.problem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.function.IFunctionXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.stats.distribution.IDistributionDiscrete;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.SetDiscreteRnRm;

@SuppressWarnings({ "unchecked", "rawtypes" })
class ProblemDynamicRnRmTest {

	// A do-nothing function: value always returns null and parameters are ignored, because the
	// test only checks that the same instance is stored and never evaluates it.
	private static class F<V> implements IFunctionXY<List<Double>, List<Double>, V> {
		@Override
		public V value(List<Double> x, List<Double> y) {
			return null;
		}

		@Override
		public void setParameter(String name, Object value) { }

		@Override
		public Object getParameter(String name) {
			return null;
		}
	}

	@Test
	void setProblemKeepsItsInputs() {
		ProblemDynamicRnRm<ITreeNode<List<Double>>, ITreeNode<List<Double>>> problem = new ProblemDynamicRnRm<>();
		F<Double> obj = new F<>();
		List<F<IDistributionDiscrete<Double>>> motion = Collections.singletonList(new F<>());
		IFunctionX<List<Double>, Double> fT = FactoryFunctionX.getConst(1d, 2);
		// The x bounds [0,0] to [1,1] with counts 2 and 3 define a 2 x 3 grid, and the y range
		// [0,1] has 4 points, so the set class must be a concrete, instantiable class.
		problem.setProblem(obj, motion, fT, 5, 0.9, null, null,
				Arrays.asList(0d, 0d), Arrays.asList(1d, 1d), Arrays.asList(2, 3), Arrays.asList(0d), Arrays.asList(1d), Arrays.asList(4),
				null, (Class) SetDiscreteRnRm.class, null, null, null);
		assertSame(obj, problem.getObjFunction());
		assertEquals(motion, problem.getLawMotionRandom());
		assertSame(fT, problem.getTerminalValueFunction());
		assertEquals(5, problem.getT());
		assertEquals(0.9, problem.getDelta());
		// The x grid has 2 x 3 = 6 points, one per product of the counts given in Arrays.asList(2,
		// 3).
		assertEquals(6, problem.getXYset().getSize());
		// The raw casts are needed because the element data is reached through the untyped
		// iterator of the XY set.
		ISetDiscreteRn<ITreeNode<List<Double>>> yset = (ISetDiscreteRn) problem.getXYset().iterator().next().getData();
		// Grid points are cell midpoints: [0,1] split into 4 cells of width 0.25 gives centres
		// 0.125, 0.375, 0.625 and 0.875.
		assertEquals(Arrays.asList(Arrays.asList(0.125, 0.375, 0.625, 0.875)), yset.getGridRn());

		// The shorter overload takes a single law of motion and stores it as a one-element list,
		// and it builds only an x set, here 2 points on [0,1].
		problem.setProblem(obj, motion.get(0), null, null, Arrays.asList(0d), Arrays.asList(1d), Arrays.asList(2), (Class) SetDiscreteRn.class);
		assertEquals(1, problem.getLawMotionRandom().size());
		assertEquals(2, problem.getXset().getSize());
	}

	@Test
	void setClassThatCannotBeMadeIsReported() {
		ProblemDynamicRnRm<ITreeNode<List<Double>>, ITreeNode<List<Double>>> problem = new ProblemDynamicRnRm<>();
		List<Double> one = Arrays.asList(1d);
		List<Integer> two = Arrays.asList(2);
		// An interface class literal cannot be instantiated, so each setter is expected to report
		// it as IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> problem.setProblem(new F<Double>(), new F<IDistributionDiscrete<Double>>(),
				null, null, one, one, two, (Class) ISetDiscreteRn.class));
		assertThrows(IllegalArgumentException.class, () -> problem.setSetXY(null, null, one, one, two, one, one, two, (Class) ISetDiscreteRnRm.class));
		assertThrows(IllegalArgumentException.class, () -> problem.setSetXY(one, one, two, one, one, two, (Class) ISetDiscreteRnRm.class));
	}
}
