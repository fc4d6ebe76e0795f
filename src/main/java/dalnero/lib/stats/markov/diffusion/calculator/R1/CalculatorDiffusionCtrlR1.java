package dalnero.lib.stats.markov.diffusion.calculator.R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovCtrlR1;
import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.iLib.stats.markov.discrete.tree.ITreeMarkovCtrl;
import dalnero.iLib.stats.markov.discrete.tree.R1.ITreeMarkovCtrlR1;
import dalnero.lib.stats.markov.discrete.calculator.R1.CalculatorMarkovR1;

/**
 * Backward recursion on a controlled diffusion tree. A node at the end of a path (last period,
 * absorbing mode, no children under any action) is worth terminal([mode, x]); any other node at period t is worth the best, over
 * its actions a = (y, ma), of
 * objective([t dt, ma, x, mode, y]) + discount([t dt, x]) * E[value of the children | a].
 * A missing terminal or objective function counts as 0, a missing discount function as 1.
 */
public class CalculatorDiffusionCtrlR1<N extends IStateDiffusionCtrlR1> extends CalculatorMarkovR1<N>
		implements ICalculatorMarkovCtrlR1<Double, N> {

	protected boolean												isMaximization;
	protected Map<Integer, Map<N, Double>>							valueMapping			= new LinkedHashMap<>();
	protected Map<Integer, Map<N, Map<IActionMarkov<Double>, Double>>>	objectiveCtrlMapping	= new LinkedHashMap<>();
	protected Map<Integer, Map<N, Map<IActionMarkov<Double>, Double>>>	valueCtrlMapping		= new LinkedHashMap<>();
	protected Map<Integer, Map<N, IActionMarkov<Double>>>			controlMapping			= new LinkedHashMap<>();

	protected IFunctionX<List<Object>, Double>						terminalFunction;
	protected IFunctionX<List<Object>, Double>						discountFunction;
	protected IFunctionX<List<Object>, Double>						objectiveFunction;

	@Override
	public void setCalculator(ITreeMarkovCtrl<Double, Double, N> markovProcess, Map<String, Object> initParams) {
		setModel(markovProcess);
		if (initParams != null)
			setParameters(initParams);
	}

	/**
	 * KEY_IS_MAXIMIZATION takes a Boolean or a number (positive = true).
	 */
	@Override
	public void setParameters(Map<String, Object> params) {
		super.setParameters(params);
		Object v = params.get(KEY_IS_MAXIMIZATION);
		if (v != null)
			isMaximization = v instanceof Boolean ? (Boolean) v : ((Number) v).doubleValue() > 0;
	}

	/**
	 * METHOD_VALUE_BULLET_FUNCTION runs the backward recursion.
	 */
	@Override
	public Object runCalculator(String method) {
		if (method.equals(METHOD_VALUE_BULLET_FUNCTION))
			return runBackwardRecursion();
		return super.runCalculator(method);
	}

	/**
	 * @return the value of the root.
	 */
	public Object runBackwardRecursion() {
		ITreeMarkovCtrlR1<Double, N> tree = getMarkovProcess();
		Map<Integer, List<N>> nodes = tree.getNodes();
		double dt = tree.getDt();
		valueMapping = new LinkedHashMap<>();
		objectiveCtrlMapping = new LinkedHashMap<>();
		valueCtrlMapping = new LinkedHashMap<>();
		controlMapping = new LinkedHashMap<>();
		int last = nodes.size() - 1;

		for (int t = last; t >= 0; t--) {
			Map<N, Double> values = new LinkedHashMap<>();
			Map<N, Map<IActionMarkov<Double>, Double>> objectives = new LinkedHashMap<>();
			Map<N, Map<IActionMarkov<Double>, Double>> valuesCtrl = new LinkedHashMap<>();
			Map<N, IActionMarkov<Double>> controls = new LinkedHashMap<>();
			for (N node : nodes.get(t)) {
				double x = node.getState(), m = node.getMode() == null ? 0 : node.getMode();
				Set<IActionMarkov<Double>> actions = node.getActions();
				double D = value(discountFunction, Arrays.asList(t * dt, x), 1);
				Map<IActionMarkov<Double>, Double> objective = new LinkedHashMap<>();
				Map<IActionMarkov<Double>, Double> valueCtrl = new LinkedHashMap<>();
				IActionMarkov<Double> best = null;
				for (IActionMarkov<Double> a : actions) {
					Map<N, Double> children = node.getChildProbabilities(a);
					if (t == last || children.isEmpty())
						continue;
					double y = a.getAction() == null ? 0 : a.getAction();
					double ma = a.getModeAction() == null ? 0 : a.getModeAction();
					double f = value(objectiveFunction, Arrays.asList(t * dt, ma, x, m, y), 0);
					double expected = 0;
					for (Map.Entry<N, Double> e : children.entrySet())
						expected += e.getValue() * valueMapping.get(t + 1).get(e.getKey());
					double v = f + D * expected;
					objective.put(a, f);
					valueCtrl.put(a, v);
					if (best == null || (isMaximization ? v > valueCtrl.get(best) : v < valueCtrl.get(best)))
						best = a;
				}
				if (best == null) {
					values.put(node, value(terminalFunction, Arrays.asList(m, x), 0));
					continue;
				}
				objectives.put(node, objective);
				valuesCtrl.put(node, valueCtrl);
				controls.put(node, best);
				values.put(node, valueCtrl.get(best));
			}
			valueMapping.put(t, values);
			objectiveCtrlMapping.put(t, objectives);
			valueCtrlMapping.put(t, valuesCtrl);
			controlMapping.put(t, controls);
		}
		return valueMapping.get(0).get(nodes.get(0).get(0));
	}

	@Override
	@SuppressWarnings("unchecked")
	public ITreeMarkovCtrlR1<Double, N> getMarkovProcess() {
		return (ITreeMarkovCtrlR1<Double, N>) markovProcess;
	}

	/**
	 * @return the node of the list with the state nearest to the value.
	 */
	@Override
	public N getNode(List<N> list, Double value) {
		N nearest = null;
		for (N node : list)
			if (nearest == null || Math.abs(node.getState() - value) < Math.abs(nearest.getState() - value))
				nearest = node;
		return nearest;
	}

	public Map<Integer, Map<N, Double>> getValueMapping() {
		return valueMapping;
	}

	@Override
	public Map<Integer, Map<N, Map<IActionMarkov<Double>, Double>>> getObjectiveCtrlMapping() {
		return objectiveCtrlMapping;
	}

	@Override
	public Map<Integer, Map<N, Map<IActionMarkov<Double>, Double>>> getValueCtrlMapping() {
		return valueCtrlMapping;
	}

	/**
	 * The control of [period, state]: that of the nearest node of the period, null at the end of a
	 * path or outside the tree.
	 */
	@Override
	public IFunctionX<List<Object>, IActionMarkov<Double>> getControlFunction() {
		return new FactoryFunctionX.TemplateFunction<List<Object>, IActionMarkov<Double>>() {
			@Override
			public IActionMarkov<Double> value(List<Object> x) {
				int t = ((Number) x.get(0)).intValue();
				Map<N, IActionMarkov<Double>> controls = controlMapping.get(t);
				if (controls == null || controls.isEmpty())
					return null;
				return controls.get(getNode(new ArrayList<>(controls.keySet()), ((Number) x.get(1)).doubleValue()));
			}

			@Override
			public Object getParameter(String name) {
				return name.equals("xdim") ? 2 : null;
			}
		};
	}

	@Override
	public Map<Integer, Map<N, IActionMarkov<Double>>> getControlMapping() {
		return controlMapping;
	}

	private static double value(IFunctionX<List<Object>, Double> f, List<Object> args, double ifNull) {
		return f == null ? ifNull : f.value(args);
	}
}
