/*
 * Reads a field from a CMO calculator, given a key map that holds a field name and, for the
 * summary field, a list of tranche names. Only the summary field gives a result, which OutputCMO
 * builds from the calculator and those names. Any other field gives null.
 */
package torralia.finance.jmc.operation.FSTP.cmo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.cmo.calculator.CalculatorCMO;
import torralia.finance.FSTP.cmo.calculator.OutputCMO;
import torralia.finance.lib.server.functions.FSTP.cmo.CMOFunctions;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class GetCMOCalcKey extends OperatorPair<CalculatorCMO, Map<String,Object>, Object> {

	public static String KEY_FIELD = CMOFunctions.KEY_FIELD;
	public static String KEY_TRANCHES = CMOFunctions.KEY_TRANCHES;
	public static String KEY_SUMMARY = CMOFunctions.KEY_SUMMARY;
	
	private OutputCMO output = new OutputCMO();
	
	@Override
	public Object transform(CalculatorCMO calc, Map<String, Object> keyMap) {
		String field = (String) keyMap.get(KEY_FIELD);
		if(field.equals(KEY_SUMMARY)){
			@SuppressWarnings("unchecked")
			List<String> names = (List<String>) keyMap.get(KEY_TRANCHES);
			// The tranche names are copied into a LinkedHashSet, which drops duplicates and keeps
			// the order in which names first appear.
			return output.getValues(calc, new LinkedHashSet<>(names));
		}
		return null;
	}

	@Override
	public String getDescription() {
		return "Return a given field of the CMO calculator";
	}

}
