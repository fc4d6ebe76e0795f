/*
 * Builds a two-period controlled binomial tree with FactoryDiffusionCtrlR1 and solves an optimal
 * stopping problem on it with CalculatorDiffusionCtrlR1, checking the root value, the chosen
 * actions and the node values for maximisation, then the value for minimisation. Payoffs are
 * supplied as lambdas over the calculator's argument lists.
 */
package dalnero.lib.stats.markov.diffusion.calculator.R1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionCtrlR1;
import dalnero.lib.stats.markov.factory.diffusion.R1.FactoryDiffusionR1;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;

class CalculatorDiffusionCtrlR1Test {

	/** f(args) on the arguments [..] of the calculator */
	private static IFunctionX<List<Object>, Double> f(java.util.function.Function<List<Object>, Double> f) {
		// Adapts a Java function to IFunctionX; parameters are ignored and none are stored.
		return new IFunctionX<List<Object>, Double>() {
			public Double value(List<Object> x) {
				return f.apply(x);
			}

			public void setParameter(String name, Object value) {
			}

			public Object getParameter(String name) {
				return null;
			}
		};
	}

	private static double g(double x) {
		// g is 1 at x = 0 and 0 wherever |x| >= 1.
		return Math.max(1 - x * x, 0);
	}

	@Test
	void optimalStoppingOnABinomialTree() throws MarkovException {
		// x moves +-1 with probability 1/2 (state map of shocks, no grid); mode action 1 stops:
		// mode 0 -> 1, which is absorbing
		DiffusionModel model = new DiffusionModel(FactoryFunctionX.getLinear(0.0, List.of(0.0)),
				FactoryFunctionX.getLinear(1.0, List.of(0.0)));
		// The LinkedHashMap keeps the modes in the order 0, 1.
		Map<Integer, Boolean> absorbing = new LinkedHashMap<>(Map.of(0, false, 1, true));
		// Following the comment above: action 0 keeps mode 0, and action 1 takes mode 0 to mode 1,
		// each with probability 1.
		Map<Integer, Map<Integer, Map<Integer, Double>>> Qm = Map.of(0, Map.of(0, Map.of(0, 1.0)), 1,
				Map.of(0, Map.of(1, 1.0)));
		ITreeDiffusionR1<IStateDiffusionCtrlR1> tree = new FactoryDiffusionCtrlR1<>(new FactoryDiffusionR1<>())
				.buildMarkovTree("stop", 2.0, 1.0, 0.0, null, 0, List.of(0, 1), absorbing, 0.0, List.of(0.0), 0,
						List.of(0, 1), model, Map.of(-1.0, 0.5, 1.0, 0.5), Qm, null);
		// Two steps of +-1 from 0 reach -2, 0 and 2, so mode 0 has three nodes in period 2.
		assertEquals(3, tree.getNodes(2).stream().filter(n -> n.getMode() == 0).count());

		// the payoff g(x) = max(1 - x^2, 0) is paid on stopping, or at the end in mode 0
		CalculatorDiffusionCtrlR1<IStateDiffusionCtrlR1> calc = new CalculatorDiffusionCtrlR1<>();
		calc.setModel(tree);
		calc.setParameters(Map.of("is-maximization", true));
		// The terminal function pays g of argument 1 only when argument 0 is 0.
		calc.terminalFunction = f(a -> (Double) a.get(0) == 0 ? g((Double) a.get(1)) : 0.0);
		// The objective pays g of argument 2 only when argument 1 is 1 and argument 3 is 0.
		calc.objectiveFunction = f(a -> (Double) a.get(1) == 1 && (Double) a.get(3) == 0 ? g((Double) a.get(2)) : 0.0);

		// at x = +-1 continuing is worth 0.5 > g = 0; at the root stopping (1) beats continuing (0.5)
		assertEquals(1.0, (Double) calc.runCalculator("value-bullet-function"), 1e-12);
		IStateDiffusionCtrlR1 root = tree.getNodes(0).get(0);
		// Mode action 1 at the root means stop.
		assertEquals(1, calc.getControlMapping().get(0).get(root).getModeAction());
		for (IStateDiffusionCtrlR1 n : tree.getNodes(1))
			if (n.getMode() == 0) {
				// At x = +-1 continuing ends at 0 or +-2, worth 1 or 0 with equal chance, giving
				// 0.5.
				assertEquals(0.5, calc.getValueMapping().get(1).get(n), 1e-12);
				assertEquals(0, calc.getControlMapping().get(1).get(n).getModeAction());
			}

		// minimising instead: stop where g = 0, continue at the root
		calc.setParameters(Map.of("is-maximization", false));
		// When minimising, stopping at x = +-1 gives g = 0, so continuing from the root is worth
		// 0.
		assertEquals(0.0, (Double) calc.runBackwardRecursion(), 1e-12);
	}
}
