package dalnero.lib.jmc.operator.pair.stats.process.markov;

import java.util.Map;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.stats.markov.discrete.calculator.ICalculatorMarkov;
import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovR1;
import dalnero.iLib.stats.markov.discrete.state.R1.IStateMarkovR1;

/**
 * Reads a field of a Markov calculator: "state-distribution" (probability of each node, one column
 * per period as the "tree" field), "mean" (expected state of each period); other fields are read
 * from the tree by GetMarkovR1Key.
 */
public class GetCalcMarkovR1Key<N extends IStateMarkovR1>
		extends OperatorPair<ICalculatorMarkovR1<N>, Map<String, Object>, Object> {

	protected GetMarkovR1Key<N> getMarkovR1Key = new GetMarkovR1Key<>();

	@Override
	public Object transform(ICalculatorMarkovR1<N> calc, Map<String, Object> params) {
		setParameters(params);
		Object out = getCalcField(calc, getMarkovR1Key.field, getMarkovR1Key.addHeaders);
		return out != null ? out : getMarkovR1Key.transform(calc.getMarkovProcess(), params);
	}

	public void setParameters(Map<String, Object> params) {
		getMarkovR1Key.setParameters(params);
	}

	/**
	 * @return the calculator field, null when the field is not one of the calculator's.
	 */
	protected static <N extends IStateMarkovR1> Object getCalcField(ICalculatorMarkov<Double, N> calc, String field,
			boolean addHeaders) {
		if (field.equals(ICalculatorMarkov.METHOD_STATE_DISTRIBUTION)) {
			Map<Integer, Map<N, Double>> p = calc.getStateDistribution();
			return GetMarkovR1Key.byPeriod(calc.getMarkovProcess().getNodes(), (t, n) -> p.get(t).get(n), addHeaders);
		}
		if (field.equals(ICalculatorMarkov.METHOD_MEAN))
			return calc.runCalculator(ICalculatorMarkov.METHOD_MEAN);
		return null;
	}

	@Override
	public String getDescription() {
		return "Get a field (state-distribution, mean, or a tree field) of a Markov calculator.";
	}
}
