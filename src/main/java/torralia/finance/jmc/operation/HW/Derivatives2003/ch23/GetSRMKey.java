/*
 * Resolves a named field of a short-rate model for the get operator. transform binds the output
 * helper to the model, reads the field from the map and passes the map to both Markov key
 * operators. It then answers the B field with null and every other field through the controlled
 * Markov key operator.
 */
package torralia.finance.jmc.operation.HW.Derivatives2003.ch23;

import java.util.Map;

import torralia.finance.HW.Derivatives2003.iLib.ch23.IShortRateModel;
import torralia.finance.HW.Derivatives2003.iLib.ch23.IStateShortRate;
import torralia.finance.HW.Derivatives2003.iLib.ch23.calculator.output.IOutputSRM;
import torralia.finance.HW.Derivatives2003.lib.ch23_srm.calculator.output.OutputSRM;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.lib.jmc.operator.pair.stats.process.markov.GetMarkovCtrlR1Key;
import dalnero.lib.jmc.operator.pair.stats.process.markov.GetMarkovR1Key;

public class GetSRMKey<N extends IStateShortRate>
		extends OperatorPair<
		IShortRateModel<N>,
		Map<String, Object>,
		Object
		> {
	
	private GetMarkovR1Key<N> getMarkovR1Key = new GetMarkovR1Key<N>();
	private GetMarkovCtrlR1Key<Double,N> getMarkovCtrlR1Key = new GetMarkovCtrlR1Key<Double,N>();
	private IOutputSRM<N> outputSRM;
	
	public static final String KEY_B = "B";
	private String field;
	
	
	public GetSRMKey() {
		outputSRM = new OutputSRM<N>(null);
	}

	@Override
	public Object transform(IShortRateModel<N> markovProcess,
			Map<String, Object> params) {
		this.outputSRM.setMarkovProcess(markovProcess);
		
		// The field is instance state, so a map without the field key keeps the previous call's
		// value; it must have been set before the comparison below.
		this.setParameters(markovProcess, params);

		if (field.equals(KEY_B)) {
			return null;
		}
		
		return this.getMarkovCtrlR1Key.transform(markovProcess, params);
	}

	@Override
	public String getDescription() {
		return "Get a field of the short rate model using given parameter mapping.";
	}
	
	// HIDDEN /////////////////////////////////////////////////////////////////
	private void setParameters(
			IShortRateModel<N> markovProcess,
			Map<String, Object> params){
		for (String pkey : params.keySet()) {
			Object pvalue = params.get(pkey);
			
			if (pkey.equals("field")) {
				this.field = pvalue.toString();
			}
		}
		
		this.getMarkovR1Key.setParameters(params);
		// This operator gets the model as well as the map, and it is the one that transform
		// delegates to.
		this.getMarkovCtrlR1Key.setParameters(markovProcess, params);
	}
}
