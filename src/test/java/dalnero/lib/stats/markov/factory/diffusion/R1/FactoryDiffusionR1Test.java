/*
 * Builds a one-dimensional diffusion tree on a fixed grid with FactoryDiffusionR1 and checks that
 * the root's step probabilities match the drift and variance, that nodes are ordered, that bad
 * states are collected, and that a zero step is rejected.
 */
package dalnero.lib.stats.markov.factory.diffusion.R1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.diffusion.tree.R1.ITreeDiffusionR1;
import dalnero.lib.stats.markov.exception.MarkovException;
import dalnero.lib.stats.markov.factory.diffusion.R1.model.DiffusionModel;

class FactoryDiffusionR1Test {

	@Test
	void normalStepsSpreadOverTheGrid() throws MarkovException {
		// dx = 0.1 dt + 0.5 dW on the grid -2, -1.75, ..., 2, with a non-numeric state left out
		List<Object> states = new ArrayList<>();
		// The grid has 17 points from -2 to 2 in steps of 0.25.
		for (int i = -8; i <= 8; i++)
			states.add(i * 0.25);
		// The converter cannot read this state; it is recorded in the exception list checked below
		// instead of stopping the build.
		states.add("a");
		DiffusionModel model = new DiffusionModel(FactoryFunctionX.getLinear(0.1, List.of(0.0)),
				FactoryFunctionX.getLinear(0.5, List.of(0.0)));
		FactoryDiffusionR1<IStateDiffusionCtrlR1> factory = new FactoryDiffusionR1<>();
		// A horizon of 1 with dt 0.5 gives periods 0, 1 and 2, so there are three node lists.
		ITreeDiffusionR1<IStateDiffusionCtrlR1> tree = factory.buildMarkovTree("x", 1.0, 0.5, 0.0, states, model,
				new LinkedHashMap<>());

		assertEquals(1, factory.getConverter().getExceptionList().size());
		assertEquals(3, tree.getNodes().size());
		assertEquals(0.5, tree.getDt());
		IStateDiffusionCtrlR1 root = tree.getNodes(0).get(0);
		Map<IStateDiffusionCtrlR1, Double> p = root.getChildProbabilities();
		double sum = 0, mean = 0, var = 0;
		for (Map.Entry<IStateDiffusionCtrlR1, Double> e : p.entrySet()) {
			sum += e.getValue();
			mean += e.getValue() * e.getKey().getState();
		}
		for (Map.Entry<IStateDiffusionCtrlR1, Double> e : p.entrySet())
			var += e.getValue() * Math.pow(e.getKey().getState() - mean, 2);
		assertEquals(1.0, sum, 1e-12);
		// The drift over one step is 0.1 * 0.5 = 0.05 from the root at 0.
		assertEquals(0.05, mean, 1e-3);
		// variance sigma^2 dt plus the grid's h^2/12
		assertEquals(0.125 + 0.0625 / 12, var, 2e-3);
		// nodes of a period are distinct grid states in increasing order
		List<IStateDiffusionCtrlR1> last = tree.getNodes(2);
		for (int i = 1; i < last.size(); i++)
			assertEquals(true, last.get(i).getState() > last.get(i - 1).getState());
		// The root's children are exactly the period-1 nodes.
		assertEquals(tree.getNodes(1).size(), root.getChildren().size());

		// A dt of 0.0 is rejected with MarkovException.
		assertThrows(MarkovException.class, () -> factory.buildMarkovTree("x", 1.0, 0.0, 0.0, states, model, null));
	}
}
