/*
 * Turns a controlled diffusion calculator into tables for the formula layer. It first parses
 * "field" and "add-headers" into the GetMarkovR1Key nested inside its GetMarkovCtrlR1Key, then
 * serves node values and chosen actions itself, one column per period. Other fields go to
 * GetCalcMarkovR1Key.getCalcField, and a null from there falls through to the tree reader
 * GetMarkovCtrlR1Key. The parsed field and header flag live in the nested reader, so each
 * transform call parses parameters before reading them.
 */
package dalnero.lib.jmc.operator.pair.stats.process.markov;

import java.util.List;
import java.util.Map;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.stats.markov.diffusion.state.R1.IStateDiffusionCtrlR1;
import dalnero.iLib.stats.markov.discrete.calculator.R1.ICalculatorMarkovCtrlR1;
import dalnero.iLib.stats.markov.discrete.state.IActionMarkov;
import dalnero.lib.stats.markov.diffusion.calculator.R1.CalculatorDiffusionCtrlR1;

/**
 * Reads a field of a controlled diffusion calculator, one column per period as the "tree" field:
 * "value" (value of each node after the backward recursion), "control" and "control-mode" (state
 * and mode action chosen at each node); then the fields of GetCalcMarkovR1Key and of
 * GetMarkovCtrlR1Key.
 */
public class GetCalcDiffusionCtrlR1Key<N extends IStateDiffusionCtrlR1>
		extends OperatorPair<ICalculatorMarkovCtrlR1<Double, N>, Map<String, Object>, Object> {

	public static final String				FIELD_VALUE			= "value";
	public static final String				FIELD_CONTROL		= "control";
	public static final String				FIELD_CONTROL_MODE	= "control-mode";

	/**
	 * One reader per instance, and it keeps the last parsed field and header flag between calls.
	 */
	protected GetMarkovCtrlR1Key<Double, N>	getMarkovCtrlR1Key	= new GetMarkovCtrlR1Key<>();

	@Override
	public Object transform(ICalculatorMarkovCtrlR1<Double, N> calc, Map<String, Object> params) {
		// This must come first. A key that is absent leaves the value from the previous call in
		// place, and the reads below use whatever is stored.
		setParameters(params);
		String field = getMarkovCtrlR1Key.getMarkovR1Key.field;
		boolean addHeaders = getMarkovCtrlR1Key.getMarkovR1Key.addHeaders;
		Map<Integer, List<N>> nodes = calc.getMarkovProcess().getNodes();
		// Values are read only from a CalculatorDiffusionCtrlR1. Another calculator asked for
		// "value" falls through to the readers below.
		if (field.equals(FIELD_VALUE) && calc instanceof CalculatorDiffusionCtrlR1) {
			Map<Integer, Map<N, Double>> v = ((CalculatorDiffusionCtrlR1<N>) calc).getValueMapping();
			// A period with no value map, or a node missing from it, gives a null cell.
			return GetMarkovR1Key.byPeriod(nodes, (t, n) -> v.containsKey(t) ? v.get(t).get(n) : null, addHeaders);
		}
		if (field.equals(FIELD_CONTROL) || field.equals(FIELD_CONTROL_MODE)) {
			Map<Integer, Map<N, IActionMarkov<Double>>> c = calc.getControlMapping();
			return GetMarkovR1Key.byPeriod(nodes, (t, n) -> {
				IActionMarkov<Double> a = c.containsKey(t) ? c.get(t).get(n) : null;
				// One lambda serves both fields: "control" yields the state action and
				// "control-mode" the mode action. A node with no chosen action gives null.
				return a == null ? null : field.equals(FIELD_CONTROL) ? a.getAction() : a.getModeAction();
			}, addHeaders);
		}
		Object out = GetCalcMarkovR1Key.getCalcField(calc, field, addHeaders);
		// The tree reader parses params again; the same params give the same field and header
		// flag.
		return out != null ? out : getMarkovCtrlR1Key.transform(calc.getMarkovProcess(), params);
	}

	public void setParameters(Map<String, Object> params) {
		getMarkovCtrlR1Key.getMarkovR1Key.setParameters(params);
	}

	@Override
	public String getDescription() {
		return "Get a field (value, control, control-mode, state-distribution, mean, or a tree field) of a controlled diffusion calculator.";
	}
}
