/*
 * Formats one field of a CMO's tranches for a single period, with the tranches ordered by either
 * the loss ranking or the amortization ranking named in the key map. The ranking string picks both
 * the ranking that OutputCMO builds and the matching flag passed to its toString. Any other
 * ranking string gives null.
 */
package torralia.finance.jmc.operation.FSTP.cmo;

import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.cmo.CMO;
import torralia.finance.FSTP.cmo.Tranche;
import torralia.finance.FSTP.cmo.calculator.OutputCMO;
import torralia.finance.lib.server.functions.FSTP.cmo.CMOFunctions;

import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

public class GetCMOKey extends OperatorPair<CMO, Map<String,Object>, Object> {

	public final String KEY_RANKING_LOSS = "ranking-loss";
	public final String KEY_RANKING_AMORTIZATION = "ranking-amortization";
	
	public static final String KEY_CMO_STRUCTURE = "cmo-structure";
	public static final String KEY_CMO_BALANCES = "cmo-balances";
	public static final String KEY_CMO_VALUES_TOTAL = "cmo-values-total";
	public static final String KEY_CMO_VALUES_NPV = "cmo-values-npv";
	
	public static String KEY_RANKING = CMOFunctions.KEY_RANKING;
	public static String KEY_FIELD = CMOFunctions.KEY_FIELD;
	public static String KEY_PERIOD = CMOFunctions.KEY_PERIOD;
	
	
	private OutputCMO output = new OutputCMO();
	
	@Override
	public Object transform(CMO cmo, Map<String, Object> keyMap) {
		// Ranking, field and period entries must all be present. The period is 1-based, truncated
		// to an int and clamped to the CMO's periods.
		String ranking = (String) keyMap.get(KEY_RANKING);
		String field = (String) keyMap.get(KEY_FIELD);
		// For example, with 12 periods a period of 0 maps to index 0, 5.7 maps to index 4 and 20
		// maps to index 11.
		int period = Math.max(0, Math.min(((Number) keyMap.get(KEY_PERIOD)).intValue() - 1, cmo.getPeriodCount() - 1));
		if(ranking.equals(KEY_RANKING_LOSS)){
			// true selects the loss ranking and false the amortization ranking.
			List<List<Tranche>> tranches = output.getRanking(cmo, true);
			return output.toString(tranches, field, period, true);
		}
		if(ranking.equals(KEY_RANKING_AMORTIZATION)){
			List<List<Tranche>> tranches = output.getRanking(cmo, false);
			// The false flag given to toString matches the amortization ranking built just above.
			return output.toString(tranches, field, period, false);
		}
		return null;
	}

	@Override
	public String getDescription() {
		return "Get CMO fields by keys";
	}

}
